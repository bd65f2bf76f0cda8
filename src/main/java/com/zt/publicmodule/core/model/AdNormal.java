/*
 * An Ad list tagged with a code String, exposed through getters only.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;
import java.util.List;

public class AdNormal implements Serializable {
    private List<Ad> ad;
    private String code;

    public List<Ad> getAd() {
        return ad;
    }

    public String getCode() {
        return code;
    }
}
