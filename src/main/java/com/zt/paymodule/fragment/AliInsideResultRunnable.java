/*
 * Routes a finished inside-service action to the matching callback of the fragment's presenter,
 * which must be a TakeBusAlipayPresenter. Each branch needs both the model type and the result
 * code type to agree, so an auth model paired with a gen code matches no branch and is dropped.
 * Every handled result is first traced as JSON.
 */
package com.zt.paymodule.fragment;

import android.util.Log;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.zt.paymodule.model.JalrodexBusAuthModel;
import com.zt.paymodule.model.JalrodexBusGenModel;
import com.zt.paymodule.model.JalrodexBusReceiveCardModel;
import com.zt.paymodule.takebus.TakeBusAlipayPresenter;
import com.zt.publicmodule.core.util.TraceLogUtil;

import java.util.Date;

class AliInsideResultRunnable implements Runnable {
    final AliInsideActionRunnable parent;
    final ResultCode code;
    final OperationResult result;

    AliInsideResultRunnable(AliInsideActionRunnable parent, ResultCode code, OperationResult result) {
        this.parent = parent;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        // Branches are tried in the order auth, gen, receive card, and the first pair that matches
        // wins.
        if ((this.parent.model instanceof JalrodexBusAuthModel) && (this.code instanceof BusAuthCode)) {
            TraceLogUtil.log("nick", this.result.toJsonString());
            ((TakeBusAlipayPresenter) this.parent.fragment.presenter).onAuthResult((BusAuthCode) this.result.getCode(), this.result.getResult());
        } else if ((this.parent.model instanceof JalrodexBusGenModel) && (this.code instanceof BusGenCode)) {
            Log.d("executeend", new Date().toString());
            TraceLogUtil.log("nick", this.result.toJsonString());
            ((TakeBusAlipayPresenter) this.parent.fragment.presenter).onGenCodeResult((BusGenCode) this.code, this.result.getResult());
        } else if ((this.parent.model instanceof JalrodexBusReceiveCardModel) && (this.code instanceof BusReceiveCardCode)) {
            TraceLogUtil.log("nick", this.result.toJsonString());
            // The receive-card callback also needs the auth token and user id carried by the
            // model, so the model is cast back to read them.
            JalrodexBusReceiveCardModel model = (JalrodexBusReceiveCardModel) this.parent.model;
            ((TakeBusAlipayPresenter) this.parent.fragment.presenter).onReceiveCardResult((BusReceiveCardCode) this.code, this.result.getResult(), model.getAuthToken(), model.getAlipayUserId());
        }
    }
}
