/*
 * Receives the result of loading account info and posts it to the UI thread, the failure code to
 * NewAccountCodeFailRunnable and an AccountInfoBody to NewAccountInfoRunnable.
 */
package com.zt.paymodule.fragment;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

class NewAccountCodeListener implements OnAccountCodeListener {
    final SelfGenCardTakeBusNewFragment fragment;

    NewAccountCodeListener(SelfGenCardTakeBusNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String fail, String msg) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new NewAccountCodeFailRunnable(this, fail));
        }
    }

    @Override
    public void onSuccess(String success, String msg, Object body) {
        // A null body, one of another type, or a detached fragment is dropped without any UI
        // change.
        if (body != null && (body instanceof AccountInfoBody) && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new NewAccountInfoRunnable(this, body));
        }
    }
}
