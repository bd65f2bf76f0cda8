/*
 * Runs one action of the inside payment service for a given model, logs the result and its code,
 * and posts both to the UI thread through AliInsideResultRunnable. The model decides which action
 * runs and, later, which presenter callback receives the result.
 */
package com.zt.paymodule.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.zt.publicmodule.core.Constant;

class AliInsideActionRunnable implements Runnable {
    final AliInsideTakeBusNewFragment fragment;
    final BaseOpenAuthModel model;

    AliInsideActionRunnable(AliInsideTakeBusNewFragment fragment, BaseOpenAuthModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void run() {
        try {
            // Uses the application context from Constant.AppContextHolder; the fragment's
            // attachment is checked only before the result is posted.
            OperationResult result = InsideOperationService.getInstance().startAction(Constant.AppContextHolder.getApplication().getApplicationContext(), this.model);
            ResultCode code = result.getCode();
            String str = "executeResult:";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(result.getClass().getSimpleName());
            // TextUtils.isEmpty also covers null, so a null result is logged as an empty string
            // instead of being passed to Log.d.
            Log.d(stringBuilder.toString(), TextUtils.isEmpty(result.getResult()) ? "" : result.getResult());
            str = "executeResultCode:";
            stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(code.getClass().getSimpleName());
            Log.d(stringBuilder.toString(), code.getMemo());
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().runOnUiThread(new AliInsideResultRunnable(this, code, result));
            }
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
    }
}
