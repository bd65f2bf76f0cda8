/*
 * Receives the updateKeyData result. A failure shows the failure state, onQrCodeFailed. A success
 * goes straight on to updateCardIssuer, whose own success calls riseRidingCode again.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.belrifen.lib.OnRidingCodeListener;

class UpdateKeyListener implements OnRidingCodeListener {
    final UpdateKeyAuthCallback callback;

    UpdateKeyListener(UpdateKeyAuthCallback updateKeyAuthCallback) {
        this.callback = updateKeyAuthCallback;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPresenterImpl.TAG, "updateKeyData(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        callback.presenter.showErrorOnUi();
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        Log.d(BelriFenPresenterImpl.TAG, "updateKeyData(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        // A successful key update is always followed by the card-issuer step.
        callback.presenter.updateCardIssuer();
    }
}
