/*
 * Read-only ad entry: a title, a banner image URL, and two target URLs, detailUrl and link, none
 * assigned within this class.
 */
package com.zt.publicmodule.core.net.bean;

import java.io.Serializable;

public class JalrodexBaseAd implements Serializable {
    private String bannerImageUrl;
    private String detailUrl;
    private String link;
    private String title;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
