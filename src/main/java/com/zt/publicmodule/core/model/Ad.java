/*
 * Mutable ad record with an id and a link, used as the element type of the ad lists in the other
 * ad beans.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class Ad implements Serializable {
    private String id;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
