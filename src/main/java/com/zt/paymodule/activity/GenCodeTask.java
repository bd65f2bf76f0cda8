/*
 * Builds a bus code generation request, sends it through InsideOperationService and logs the
 * result as JSON. TakeBusClickListener runs it on a fresh thread for each click, so the service
 * call does not run on the UI thread.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.zt.publicmodule.core.Constant.AppContextHolder;

class GenCodeTask implements Runnable {

    final TakeBusClickListener activity;

    GenCodeTask(TakeBusClickListener listener) {
        activity = listener;
    }

    @Override
    public void run() {
        BusGenModel model = new BusGenModel();
        model.setThirdPartyApp(true);
        model.setTrojan(false);
        model.setPrisonBreak(false);
        model.setOpenAuthLogin(false);
        // cardName and cardType are read from TakeBusActivity when run starts, not when the task
        // is made.
        model.setAlipayUserId(activity.activity.cardName);
        model.setAuthToken(activity.activity.cardType);
        model.setCardType("TESTXMLC");
        OperationResult result = null;
        // A RunInMainThreadException is printed and leaves result null, which skips the log line.
        try {
            result = InsideOperationService.getInstance().startAction(AppContextHolder.getApplication().getApplicationContext(), model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        if (result != null) {
            Log.d("nick", result.toJsonString());
        }

    }
}
