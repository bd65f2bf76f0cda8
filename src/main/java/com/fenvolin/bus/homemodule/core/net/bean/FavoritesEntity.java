package com.fenvolin.bus.homemodule.core.net.bean;

/**
 * One collected line at one stop.
 */
public class FavoritesEntity {

    private String lineId;
    private String stopId;

    public FavoritesEntity(String lineId, String stopId) {
        this.lineId = lineId;
        this.stopId = stopId;
    }
}
