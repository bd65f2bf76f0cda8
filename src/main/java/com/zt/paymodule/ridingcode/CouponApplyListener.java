/*
 * Receives the SDK's applyNetCode result and switches to the UI thread. Failures go to
 * CouponApplyFailRunnable with the result code, and successes go to AuthResultRunnable with the
 * code and body data.
 */
package com.zt.paymodule.ridingcode;

import android.app.Activity;
import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

import java.util.Date;

class CouponApplyListener implements OnRidingCodeListener {
    final CouponApplyCallback callback;

    CouponApplyListener(CouponApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        ((Activity) this.callback.task.activityRef.get()).runOnUiThread(new CouponApplyFailRunnable(this, resultCode));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, String bodyObj) {
        // Marks the end of the applyNetCode call, matching the applyNetCodebg log written just
        // before it.
        Log.d("genCouponQrCode", "applyNetCodeed:" + new Date());
        ((Activity) this.callback.task.activityRef.get()).runOnUiThread(new AuthResultRunnable(this, resultCode, bodyObj));
    }
}
