/*
 * Runs one Alipay inside-API action for the user info activity and hands its outcome back to the
 * UI thread. run starts the action with the application context and logs the result text and the
 * code memo. It then posts an AlipayAuthResultRunnable carrying this runnable, the code and the
 * full result.
 */
package com.fenvolin.bus.memodule.ui;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.zt.publicmodule.core.Constant.AppContextHolder;

class AlipayAuthExecuteRunnable implements Runnable {
    final UserInfoActivity activity;
    final BaseOpenAuthModel model;

    AlipayAuthExecuteRunnable(UserInfoActivity activity, BaseOpenAuthModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        try {
            // A RunInMainThreadException from startAction means this must run off the main thread;
            // when it is thrown, only the stack trace is printed and no result is posted.
            OperationResult executeResult = InsideOperationService.getInstance().startAction(AppContextHolder.getApplication().getApplicationContext(), this.model);
            ResultCode resultCode = executeResult.getCode();
            // A null or empty result text is logged as an empty string.
            Log.d("executeResult:" + executeResult.getClass().getSimpleName(), TextUtils.isEmpty(executeResult.getResult()) ? "" : executeResult.getResult());
            Log.d("executeResultCode:" + resultCode.getClass().getSimpleName(), resultCode.getMemo());
            activity.runOnUiThread(new AlipayAuthResultRunnable(this, resultCode, executeResult));
        } catch (InsideOperationService.RunInMainThreadException runInMainThreadException) {
            runInMainThreadException.printStackTrace();
        }
    }
}
