// Stand-in for the AMap reverse-geocoded address (com.amap.api.services.geocoder.RegeocodeAddress).
// The city's data names places only: the formatted address is the nearest place's name and the
// administrative parts are empty.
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
