/*
 * Receives the reply that loadAccountInfo requests and hands the body to the UI thread. It passes
 * its refresh flag along so the runnable knows whether to fetch a riding code afterwards. On
 * failure it only logs and hides the loading indicator.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.body.AccountInfoBody;

class AccountInfoListener implements OnAccountCodeListener {
    /**
     * Copied from loadAccountInfo; when true, AccountInfoRunnable calls riseRidingCode after
     * showing the account.
     */
    final boolean refresh;
    final BelriFenPresenterImpl presenter;

    AccountInfoListener(BelriFenPresenterImpl presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPresenterImpl.TAG, "getAccountInfo(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        presenter.hideLoadingOnUi();
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        Log.d(BelriFenPresenterImpl.TAG, "getAccountInfo(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        final AccountInfoBody body = (AccountInfoBody) data;
        presenter.activity.runOnUiThread(new AccountInfoRunnable(this, body));
    }
}
