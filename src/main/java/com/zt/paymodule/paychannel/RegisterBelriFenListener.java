/*
 * Receives the ridingCodeApi.registerBelriFen result. On success it registers the returned code
 * user id with the pay server through registerGoldSync and passes the GCUserInfo on to
 * GoldSynRegistrationCallback. On failure the view gets onQrCodeFailed.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.belrifen.lib.OnRidingCodeListener;
import com.belrifen.lib.model.info.GCUserInfo;
import com.zt.paymodule.net.PayApi;

class RegisterBelriFenListener implements OnRidingCodeListener {
    final GoldAuthCallback callback;

    RegisterBelriFenListener(GoldAuthCallback goldAuthCallback) {
        this.callback = goldAuthCallback;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPresenterImpl.TAG, "registerBelriFen(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        callback.presenter.showErrorOnUi();
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object objectData) {
        Log.d(BelriFenPresenterImpl.TAG, "registerBelriFen(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        // objectData must be a GCUserInfo; its state later decides whether real-name verification
        // is requested.
        GCUserInfo userInfo = (GCUserInfo) objectData;
        PayApi.getInstance().registerGoldSync("https://api.example/app/common/v2/gold/registration", userInfo.getCodeUserId(), new GoldSynRegistrationCallback(this, userInfo));
    }

}
