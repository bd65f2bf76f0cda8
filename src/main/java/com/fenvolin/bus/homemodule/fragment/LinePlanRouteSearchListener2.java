/*
 * Receives AMap RouteSearch callbacks for LinePlanFragment and acts only on bus routes; the drive,
 * walk and ride callbacks are empty. A bus result first clears the loading footer and the waiting
 * dialog. It then either stores the result in Constant.ActivityStack and shows it in the adapter,
 * or shows a toast.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.ToastUtil;

class LinePlanRouteSearchListener2 implements RouteSearch.OnRouteSearchListener {

    LinePlanRouteSearchListener2(LinePlanFragment linePlanFragment) {
        this.linePlanFragment = linePlanFragment;
    }

    final LinePlanFragment linePlanFragment;

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // Footer and dialog are cleared before the result is checked, so the loading state ends on
        // success and on failure alike.
        linePlanFragment.listView.removeFooterView(linePlanFragment.footerView);
        if (linePlanFragment.waitingDialog != null) {
            linePlanFragment.waitingDialog.dismiss();
        }
        // errorCode is not consulted. A null result, null paths or zero paths all lead to the same
        // too-short-distance toast.
        if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            Constant.ActivityStack.setBusRouteResult(result);
            linePlanFragment.adapter.setRouteResult(result, false);
            linePlanFragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("查询起点终点距离过短，请重新输入");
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
