/*
 * Receives the outcome of an account-code balance query and hands it to the UI thread, where
 * BalanceQueryFailRunnable or BalanceQueryResultRunnable updates SelfGenCardTakeBusFragment.
 */
package com.zt.paymodule.fragment;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class AccountCodeUiListener implements OnAccountCodeListener {
    final SelfGenCardTakeBusFragment fragment;

    AccountCodeUiListener(SelfGenCardTakeBusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String fail, String msg) {
        // A detached fragment has no activity, so the result is dropped with no UI change.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new BalanceQueryFailRunnable(this));
        }
    }

    @Override
    public void onSuccess(String code, String message, Object success) {
        if (this.fragment.getActivity() != null) {
            // The raw code and payload are passed on unchecked; they are checked on the UI thread.
            this.fragment.getActivity().runOnUiThread(new BalanceQueryResultRunnable(this, code, success));
        }
    }
}
