/*
 * Toasts the outcome on the UI thread when RidingCode.realNameData fails. Result code "30014"
 * shows that the user is already real-named, and any other code shows a generic failure.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;

import com.zt.publicmodule.core.util.ToastUtil;

/**
 * 当认证失败的时候，直接返回失败信息
 */
class RealNameFailRunnable implements Runnable {

    final RidingCodeCallback activity;
    final String resultCode;

    RealNameFailRunnable(RidingCodeCallback activity, String resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (TextUtils.equals(resultCode, "30014")) {
            ToastUtil.show("该用户已实名");
        } else {
            ToastUtil.show("实名失败");
        }
    }
}
