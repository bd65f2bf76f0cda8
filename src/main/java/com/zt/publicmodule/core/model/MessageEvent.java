/*
 * Event carrying an int type code and, from the three-argument constructor, a longitude and
 * latitude; the one-argument constructor leaves both coordinates at 0.0.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class MessageEvent implements Serializable {
    private int msgType;

    public int getMsgType() {
        return msgType;
    }

    private double longitude;
    private double latitude;

    public MessageEvent(int msgType) {
        this.msgType = msgType;
    }

    public MessageEvent(double longitude, double latitude, int msgType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.msgType = msgType;
    }
}
