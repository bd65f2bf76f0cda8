package com.fenvolin.bus.homemodule.core.net.bean;

/**
 * Body of the live-bus detail request.
 */
public class DetailDataRequestBody {

    private String lineId;

    public DetailDataRequestBody(String lineId) {
        this.lineId = lineId;
    }
}
