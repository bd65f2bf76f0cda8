/*
 * Receives a balance query result for SelfGenCardTakeBusNewFragment and posts it to the UI thread,
 * failures to NewBalanceQueryFailRunnable and results with their code and payload to
 * NewBalanceQueryResultRunnable.
 */
package com.zt.paymodule.fragment;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class NewBalanceQueryListener implements OnAccountCodeListener {
    final SelfGenCardTakeBusNewFragment fragment;

    NewBalanceQueryListener(SelfGenCardTakeBusNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String fail, String msg) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new NewBalanceQueryFailRunnable(this));
        }
    }

    @Override
    public void onSuccess(String success, String msg, Object balance) {
        if (this.fragment.getActivity() != null) {
            // Code and payload are checked only on the UI thread.
            this.fragment.getActivity().runOnUiThread(new NewBalanceQueryResultRunnable(this, success, balance));
        }
    }
}
