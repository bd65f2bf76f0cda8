package com.fenvolin.bus.homemodule.core.net.bean;

/**
 * Body of the area request. NearbyStopActivity sends the box west lng, north lat, east lng,
 * south lat in these four fields.
 */
public class AreasRequestBody {

    private String province;
    private String city;
    private String zone;
    private String belongTo;

    public AreasRequestBody(String province, String city, String zone, String belongTo) {
        this.province = province;
        this.city = city;
        this.zone = zone;
        this.belongTo = belongTo;
    }
}
