// Stand-in for the AMap cycling route result (com.amap.api.services.route.RideRouteResult). The app plans
// bus routes only, so none is ever built.
package com.amap.api.services.route;

public class RideRouteResult {

    private RideRouteResult() {
    }
}
