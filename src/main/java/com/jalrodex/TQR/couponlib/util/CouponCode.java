package com.jalrodex.TQR.couponlib.util;

import android.content.Context;

/**
 * The coupon SDK's settings: the app context and the app key, given once by the app through init.
 */
public class CouponCode {

    private static final CouponCode INSTANCE = new CouponCode();

    private Context context;
    private String appKey;

    private CouponCode() {
    }

    public static CouponCode getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public Context getContext() {
        return context;
    }
}
