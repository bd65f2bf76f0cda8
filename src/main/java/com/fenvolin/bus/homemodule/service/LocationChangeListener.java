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
            TraceLogUtil.trace("xwde", "getErrorCode=" + loc.getErrorCode());

            if(loc.getErrorCode()==0){
                if(loc.getLongitude()>0&&loc.getLatitude()>0){
                    if (TextUtils.equals("0792", loc.getCityCode())) {
                        ActivityStack.jingdu = loc.getLongitude();
                        ActivityStack.weidu = loc.getLatitude();
                        TraceLogUtil.trace("xwde", "Constant.jingdu" + ActivityStack.jingdu);
                        TraceLogUtil.trace("xwde", " Constant.weidu " + ActivityStack.weidu);
                        UserManager.getInstance().setInServiceCity(true);
                        EventBus.getDefault().post(new MessageEvent(ActivityStack.jingdu, ActivityStack.weidu, 1));
                        return;
                    } else {
                        UserManager.getInstance().setInServiceCity(false);
                        ActivityStack.jingdu = 0.0;
                        ActivityStack.weidu = 0.0;
                        EventBus.getDefault().post(new MessageEvent(3));
                        return;
                    }
                }else {
                    UserManager.getInstance().setInServiceCity(true);
                    EventBus.getDefault().post(new MessageEvent(2));
                    return;
                }
            }else{
                UserManager.getInstance().setInServiceCity(true);
                EventBus.getDefault().post(new MessageEvent(2));
                return;
            }
        } else {
            TraceLogUtil.trace("xwde", "定位失败");
            UserManager.getInstance().setInServiceCity(true);
            EventBus.getDefault().post(new MessageEvent(2));

        }
    }

}
