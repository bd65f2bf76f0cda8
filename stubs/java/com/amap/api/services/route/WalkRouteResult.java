// Stand-in for the AMap walking route result (com.amap.api.services.route.WalkRouteResult). The app plans
// bus routes only, so none is ever built.
package com.amap.api.services.route;

public class WalkRouteResult {

    private WalkRouteResult() {
    }
}
