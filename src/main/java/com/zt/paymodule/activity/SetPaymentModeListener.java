/*
 * Handles the result of a set-mode request on the pay mode screen. A failure shows a failure
 * toast, and a success posts SwitchPaymentModeTask to the UI thread.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;

class SetPaymentModeListener implements OnAccountCodeListener {
    final BelriFenPayModeActivity activity;

    SetPaymentModeListener(BelriFenPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPayModeActivity.TAG, "setPaymentMode(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        this.activity.showToast("设置失败");
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object result) {
        Log.d(BelriFenPayModeActivity.TAG, "setPaymentMode(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        // The response payload is not read, because the task works out the new mode from payMode.
        this.activity.runOnUiThread(new SwitchPaymentModeTask(this));
    }
}
