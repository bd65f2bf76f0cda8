// Stand-in for the AMap location client (com.amap.api.location.AMapLocationClient). No positioning
// here: fixes are read from the setting in StandInLocation and delivered on the main looper, once
// per startLocation in one-shot mode, else every 2 s until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final long INTERVAL_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            double latitude = StandInLocation.latitude();
            double longitude = StandInLocation.longitude();
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(latitude, longitude,
                        StandInLocation.cityCode(latitude, longitude)));
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
