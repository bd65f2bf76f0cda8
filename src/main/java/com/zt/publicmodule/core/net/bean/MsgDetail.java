/*
 * Read-only pair of a title and a detail URL, neither assigned in this class.
 */
package com.zt.publicmodule.core.net.bean;

import java.io.Serializable;

public class MsgDetail implements Serializable {
    private String detailUrl;
    private String title;

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getTitle() {
        return title;
    }
}
