/*
 * Holds one image-config entry: an image URL, a link URL and a type string, filled by Gson and
 * exposed through getters only.
 */
package com.zt.publicmodule.core.drconfig.net.bean.response;

import java.io.Serializable;

public class DrawAbleResponse implements Serializable {
    private String imageUrl;
    private String linkUrl;
    private String type;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getType() {
        return type;
    }
}
