/*
 * Receives the result of updateCardIssuerData. Failures are mapped to a view state by
 * CardIssuerErrorRunnable. On success, loading is hidden on the UI thread and a new riding code is
 * requested.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.belrifen.lib.OnRidingCodeListener;

class CardIssuerListener implements OnRidingCodeListener {
    final CardIssuerAuthCallback callback;

    CardIssuerListener(CardIssuerAuthCallback cardIssuerAuthCallback) {
        callback = cardIssuerAuthCallback;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPresenterImpl.TAG, "updateCardIssuerData(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        callback.presenter.activity.runOnUiThread(new CardIssuerErrorRunnable(this, resultCode));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        Log.d(BelriFenPresenterImpl.TAG, "updateCardIssuerData(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        callback.presenter.activity.runOnUiThread(new CardIssuerSuccessRunnable(this));
        // riseRidingCode runs here on the thread that delivered this callback, while the
        // hideLoading post waits for the UI thread.
        callback.presenter.riseRidingCode();
    }
}
