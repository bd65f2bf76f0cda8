/*
 * Receives AMap location results for LocationService and turns each one into a MessageEvent on the
 * default EventBus. It also updates the shared coordinates in ActivityStack and UserManager's
 * in-service-city flag. A valid fix in city code "0792" stores the coordinates and posts type 1. A
 * valid fix elsewhere zeroes them and posts 3. A null result, a non-zero error code or a
 * non-positive coordinate posts 2 and leaves the stored coordinates unchanged.
 */
package com.fenvolin.bus.homemodule.service;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.model.MessageEvent;
import com.zt.publicmodule.core.util.TraceLogUtil;
import com.zt.publicmodule.core.util.UserManager;

import org.greenrobot.eventbus.EventBus;

class LocationChangeListener implements AMapLocationListener {

    final LocationService service;

    LocationChangeListener(LocationService service) {
        this.service = service;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (null != loc) {
            //解析定位结果
            TraceLogUtil.log("xwde", "getErrorCode=" + loc.getErrorCode());

            // An error code of 0 means the SDK reports a successful fix; any other code goes to
            // the type 2 branch.
            if(loc.getErrorCode()==0){
                // A fix counts only if both longitude and latitude are above 0; a 0.0 reading goes
                // to the type 2 branch.
                if(loc.getLongitude()>0&&loc.getLatitude()>0){
                    // TextUtils.equals is null-safe, so a result without a city code is treated as
                    // outside the city.
                    if (TextUtils.equals("0792", loc.getCityCode())) {
                        ActivityStack.longitude = loc.getLongitude();
                        ActivityStack.latitude = loc.getLatitude();
                        TraceLogUtil.log("xwde", "Constant.jingdu" + ActivityStack.longitude);
                        TraceLogUtil.log("xwde", " Constant.weidu " + ActivityStack.latitude);
                        UserManager.getInstance().setInServiceCity(true);
                        // The static fields are set before posting, so subscribers that read
                        // ActivityStack see the new position.
                        EventBus.getDefault().post(new MessageEvent(ActivityStack.longitude, ActivityStack.latitude, 1));
                        return;
                    } else {
                        UserManager.getInstance().setInServiceCity(false);
                        // Leaving the city resets the shared position to 0.0, which also fails the
                        // positivity check used here.
                        ActivityStack.longitude = 0.0;
                        ActivityStack.latitude = 0.0;
                        EventBus.getDefault().post(new MessageEvent(3));
                        return;
                    }
                }else {
                    // A fix without usable coordinates keeps the in-city flag true and does not
                    // touch the stored position.
                    UserManager.getInstance().setInServiceCity(true);
                    EventBus.getDefault().post(new MessageEvent(2));
                    return;
                }
            }else{
                // Same outcome as the coordinate failure above: flag true and event type 2.
                UserManager.getInstance().setInServiceCity(true);
                EventBus.getDefault().post(new MessageEvent(2));
                return;
            }
        } else {
            TraceLogUtil.log("xwde", "定位失败");
            // A null result is handled like the other failures: flag true, type 2, position left
            // unchanged.
            UserManager.getInstance().setInServiceCity(true);
            EventBus.getDefault().post(new MessageEvent(2));

        }
    }

}
