/*
 * Continues a coupon QR request after the self-auth server call. On success it hands the SDK sign
 * parameters, the server's signature and the task's coupon number to RidingCode.applyNetCode with
 * a CouponApplyListener. On failure it posts ResetRunnable to the UI thread. Both paths read the
 * activity from the task's weak reference when the callback fires.
 */
package com.zt.paymodule.ridingcode;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.zt.paymodule.net.response.SelfAuthResponse;

import java.util.Date;

import com.zt.publicmodule.core.net.ResponseCallback;

class CouponApplyCallback extends ResponseCallback<SelfAuthResponse> {
    final RidingCodeHelper.CouponQrTask task;
    final ResultDataInfo info;

    CouponApplyCallback(RidingCodeHelper.CouponQrTask task, ResultDataInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void onSuccess(SelfAuthResponse bodyObj) {
        // Timestamp log, paired with the applyNetCodeed entry in CouponApplyListener, that
        // brackets the SDK call.
        Log.d("genCouponQrCode", "applyNetCodebg:" + new Date());
        RidingCode.getInstance((Context) this.task.activityRef.get())
                .applyNetCode(this.info.getSignParamData(), bodyObj.getSign(), this.task.couponNo,
                        new CouponApplyListener(this));
    }

    @Override
    public void onFailure(Throwable error, String msg) {
        ((Activity) this.task.activityRef.get()).runOnUiThread(new ResetRunnable(this));
    }
}
