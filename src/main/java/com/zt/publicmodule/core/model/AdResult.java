/*
 * Bundles three ad groupings returned together: a plain Ad list, AdLocation entries and AdNormal
 * entries, each possibly null.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;
import java.util.List;

public class AdResult implements Serializable {
    private List<Ad> ad;
    private List<AdLocation> location;
    private List<AdNormal> normal;

    public List<Ad> getAd() {
        return ad;
    }

    public List<AdLocation> getLocation() {
        return location;
    }

    public List<AdNormal> getNormal() {
        return normal;
    }
}
