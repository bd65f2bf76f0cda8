package com.fenvolin.bus.memodule.core.net.bean.response;

import java.io.Serializable;

/**
 * The latest version on the server: its version code, the package download URL, the release
 * notes and whether the update is forced.
 */
public class CheckVersionResponse implements Serializable {
    private int version;
    private String url;
    private String message;
    private boolean forceUpdate;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public boolean asForceUpdate() {
        return forceUpdate;
    }
}
