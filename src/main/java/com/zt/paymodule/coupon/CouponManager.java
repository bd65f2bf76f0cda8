package com.zt.paymodule.coupon;

import android.content.Context;

import com.jalrodex.TQR.couponlib.api.CouponApi;
import com.jalrodex.TQR.couponlib.util.CouponCode;

/** Sets up the coupon SDK once at start and hands out its API. */
public class CouponManager {

    /** The app's key on the coupon marketing server. */
    private static final String APP_KEY = "JLDX-BUS-COUPON-0001";

    private static final CouponManager instance = new CouponManager();

    private CouponApi couponApi;

    private CouponManager() {
    }

    public static CouponManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        CouponCode.init(context, APP_KEY);
    }

    /** Built on first use, after init: the API reads the app key when it is created. */
    public synchronized CouponApi getCouponApi() {
        if (couponApi == null) {
            couponApi = new CouponApi();
        }
        return couponApi;
    }
}
