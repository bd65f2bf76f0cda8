/*
 * Runs on the UI thread with the outcome of one Alipay action and picks a branch by both the
 * request model type and the result code type. Only an auth model paired with a BusAuthCode
 * reaches the activity, through onAuthResult with the code and the result text. Gen and
 * receive-card pairs are only traced through TraceLogUtil, and any other pairing does nothing.
 */
package com.fenvolin.bus.memodule.ui;

import android.util.Log;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.zt.paymodule.model.JalrodexBusAuthModel;
import com.zt.paymodule.model.JalrodexBusGenModel;
import com.zt.paymodule.model.JalrodexBusReceiveCardModel;
import com.zt.publicmodule.core.util.TraceLogUtil;

import java.util.Date;

class AlipayAuthResultRunnable implements Runnable {
    final ResultCode resultCode;
    final OperationResult operationResult;
    final AlipayAuthExecuteRunnable authRunnable;

    AlipayAuthResultRunnable(AlipayAuthExecuteRunnable authRunnable, ResultCode resultCode, OperationResult operationResult) {
        this.authRunnable = authRunnable;
        this.resultCode = resultCode;
        this.operationResult = operationResult;
    }

    @Override
    public void run() {
        // The cast below reads getCode again, but AlipayAuthExecuteRunnable took resultCode from
        // that same result, so the BusAuthCode check here also covers the cast.
        if (this.authRunnable.model instanceof JalrodexBusAuthModel && this.resultCode instanceof BusAuthCode) {
            TraceLogUtil.log("nick", this.operationResult.toJsonString());
            authRunnable.activity.onAuthResult((BusAuthCode) this.operationResult.getCode(), this.operationResult.getResult());
        } else if (this.authRunnable.model instanceof JalrodexBusGenModel && this.resultCode instanceof BusGenCode) {
            // Only the gen branch also logs the current time, under the executeend tag.
            Log.d("executeend", new Date().toString());
            TraceLogUtil.log("nick", this.operationResult.toJsonString());
        } else if (this.authRunnable.model instanceof JalrodexBusReceiveCardModel && this.resultCode instanceof BusReceiveCardCode) {
            TraceLogUtil.log("nick", this.operationResult.toJsonString());
            // The cast cannot fail because the branch condition already checked the model type.
            JalrodexBusReceiveCardModel model = (JalrodexBusReceiveCardModel) this.authRunnable.model;
        }
    }
}
