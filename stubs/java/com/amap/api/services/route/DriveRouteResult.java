// Stand-in for the AMap driving route result (com.amap.api.services.route.DriveRouteResult). The app plans
// bus routes only, so none is ever built.
package com.amap.api.services.route;

public class DriveRouteResult {

    private DriveRouteResult() {
    }
}
