/*
 * Handles bus route search results for the line plan screen. A non-empty path list switches the
 * adapter out of history mode, caches the result and shows it. A null or empty result shows a
 * distance-too-short toast and, unless history is on screen, clears the listed routes. The drive,
 * walk and ride callbacks do nothing.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.ToastUtil;

import java.util.ArrayList;

class LinePlanRouteSearchListener implements RouteSearch.OnRouteSearchListener {

    final JalrodexLinePlanFragment fragment;

    LinePlanRouteSearchListener(JalrodexLinePlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // The waiting dialog is dismissed first so it closes on every outcome; rCode is not
        // checked, only the result's contents are.
        if (fragment.waitingDialog != null) {
            fragment.waitingDialog.dismiss();
        }
        if (result != null && result.getPaths() != null) {
            if (result.getPaths().size() > 0) {
                // The result leaves history mode and is cached in Constant.ActivityStack before it is
                // displayed.
                fragment.adapter.setShowHistory(false);
                Constant.ActivityStack.setBusRouteResult(result);
                fragment.showRouteResult(result);
            } else {
                ToastUtil.show("查询起点终点距离过短，请重新输入");
                // History stays visible if it is already shown; otherwise the old routes are
                // replaced with an empty list so stale plans do not remain listed.
                if (!fragment.adapter.isShowHistory()) {
                    fragment.adapter.setLineData(new ArrayList());
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.show("查询起点终点距离过短，请重新输入");
            if (!fragment.adapter.isShowHistory()) {
                fragment.adapter.setLineData(new ArrayList());
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
