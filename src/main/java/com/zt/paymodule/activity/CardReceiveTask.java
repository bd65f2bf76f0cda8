/*
 * Builds a bus card receive request, sends it through InsideOperationService and logs the returned
 * result as JSON; the card data comes from the activity held by the given listener.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.zt.publicmodule.core.Constant.AppContextHolder;

class CardReceiveTask implements Runnable {

    final ThreadStartClickListener activity;

    CardReceiveTask(ThreadStartClickListener listener) {
        activity = listener;
    }

    @Override
    public void run() {
        BusReceiveCardModel model = new BusReceiveCardModel();
        model.setCardType("TESTXMLC");
        // The activity's cardName is sent as the user id and its cardType as the auth token, both
        // read when run starts, not at construction.
        model.setAlipayUserId(activity.activity.cardName);
        model.setAuthToken(activity.activity.cardType);
        model.setThirdPartyApp(true);
        model.setTrojan(false);
        model.setPrisonBreak(false);
        model.setOpenAuthLogin(false);
        OperationResult result = null;
        // If startAction throws RunInMainThreadException, the trace is printed and result stays
        // null, so nothing is logged.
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
