/*
 * Receives the openTcard result. On success it sends the returned order info, with the user's
 * bicCode, to the pay server through openGoldSyncCard. A failure is only logged.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.belrifen.lib.OnRidingCodeListener;
import com.zt.paymodule.net.PayApi;
import com.zt.publicmodule.core.util.UserManager;

class OpenTcardListener implements OnRidingCodeListener {

    final OpenTcardAuthCallback callback;

    OpenTcardListener(OpenTcardAuthCallback openTcardAuthCallback) {
        this.callback = openTcardAuthCallback;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPresenterImpl.TAG, "openTcard(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        PayApi payApi = PayApi.getInstance();
        // data must be the order string, or the cast throws.
        String orderInfo = ((String) data);
        String bicCode = UserManager.getInstance().getBicCode();
        payApi.openGoldSyncCard(orderInfo, bicCode, new OpenGoldSyncCardCallback(this));
    }
}
