package com.zt.publicmodule.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * An Ad list tied to a place: jingdu, weidu and radius are all Strings, read through getters only,
 * with no parsing here.
 */
public class AdLocation implements Serializable {
    private List<Ad> ad;
    private String jingdu;
    private String radius;
    private String weidu;

    public List<Ad> getAd() {
        return ad;
    }

    public String getJingdu() {
        return jingdu;
    }

    public String getRadius() {
        return radius;
    }

    public String getWeidu() {
        return weidu;
    }
}
