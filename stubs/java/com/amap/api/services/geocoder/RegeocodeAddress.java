// Stand-in for the AMap reverse-geocoded address (com.amap.api.services.geocoder.RegeocodeAddress).
// Without map data the stand-in knows no names: the formatted address is the coordinates and the
// named parts are empty.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getTownship() {
        return "";
    }
}
