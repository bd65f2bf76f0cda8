/*
 * Holds a title and a data string, set once by the constructor (title first) and only read
 * afterwards.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class RingEneity implements Serializable {
    private String data;
    private String title;

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public RingEneity(String title, String data) {
        this.title = title;
        this.data = data;
    }
}
