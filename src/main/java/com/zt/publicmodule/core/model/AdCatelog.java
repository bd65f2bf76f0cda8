/*
 * Groups a list of Ad with a closeable flag kept as a String, not a boolean, so callers compare
 * its text.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;
import java.util.List;

public class AdCatelog implements Serializable {
    private List<Ad> adlist;
    private String closeable;

    public List<Ad> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<Ad> adlist) {
        this.adlist = adlist;
    }

    public String getCloseable() {
        return closeable;
    }

    public void setCloseable(String closeable) {
        this.closeable = closeable;
    }
}
