// Stand-in only, no AMap class: where this build's device is. System properties app.location.lat
// and app.location.lng set it; by default it is a point in Jiujiang, the city of the app's city
// code 0792.
package com.amap.api.location;

public final class StandInLocation {

    private StandInLocation() {
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("app.location.lat", "29.705"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("app.location.lng", "116.002"));
    }

    /** "0792" inside Jiujiang's bounds (roughly), "" elsewhere. */
    static String cityCode(double latitude, double longitude) {
        boolean inJiujiang = latitude >= 28.47 && latitude <= 30.10 && longitude >= 113.95 && longitude <= 116.95;
        return inJiujiang ? "0792" : "";
    }
}
