/*
 * A name, link and param triple that crosses components as a Parcelable through its JSON form; the
 * no-argument constructor leaves all three null.
 */
package com.zt.publicmodule.core.model;

public class AccessCooperate extends JsonParcelable {
    private String link;
    private String name;
    private String param;

    public AccessCooperate() {
    }

    public AccessCooperate(String name, String link, String param) {
        this.name = name;
        this.link = link;
        this.param = param;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    /**
     * Parcelable lookup needs a CREATOR on this concrete class, built for this class so
     * unparcelling yields an AccessCooperate.
     */
    public static final Creator<AccessCooperate> CREATOR = creator(AccessCooperate.class);
}
