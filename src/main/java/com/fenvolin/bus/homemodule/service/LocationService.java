/*
 * Service wrapping an AMap location client. It takes a single high-accuracy fix when it is
 * created, again on each start, and again on each MessageEvent of type 0 from the EventBus.
 * Results go to LocationChangeListener, which broadcasts them on the same bus. The service
 * registers with EventBus on its first start and unregisters in onDestroy.
 */
package com.fenvolin.bus.homemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zt.publicmodule.core.model.MessageEvent;
import com.zt.publicmodule.core.util.TraceLogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocationService extends Service{

    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;

    public LocationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The field initializer runs when the service is constructed, before onCreate, so the listener
     * exists when initLocation attaches it.
     */
    AMapLocationListener locationListener = new LocationChangeListener(this);

    /**
     * 初始化定位
     */
    public void initLocation() {
        // A new client is built in onCreate, and onDestroy releases it.
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        locationClient.startLocation();//启动定位
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only type 0 asks for a new fix; other types, including the ones the listener posts, are
        // ignored here.
        switch (event.getMsgType()) {
            case 0:
                TraceLogUtil.log("xwde","location onMessageEvent");
                locationClient.startLocation();//启动定位
                break;
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {

        // The isRegistered guard stops a second start from registering twice, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onCreate always runs before onStart, so the client already exists here.
        locationClient.startLocation();//启动定位
    }

}
