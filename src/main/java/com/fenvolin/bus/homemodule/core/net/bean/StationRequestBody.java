package com.fenvolin.bus.homemodule.core.net.bean;

/**
 * Body of the station request.
 */
public class StationRequestBody {

    private String stopId;

    public StationRequestBody(String stopId) {
        this.stopId = stopId;
    }
}
