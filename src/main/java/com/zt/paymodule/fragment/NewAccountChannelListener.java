/*
 * Receives the account info query used to read the pay channel, and posts a failure or an
 * AccountInfoBody result to the UI thread for SelfGenCardTakeBusNewFragment.
 */
package com.zt.paymodule.fragment;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

class NewAccountChannelListener implements OnAccountCodeListener {
    final SelfGenCardTakeBusNewFragment fragment;

    NewAccountChannelListener(SelfGenCardTakeBusNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String fail, String msg) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new NewAccountChannelFailRunnable(this));
        }
    }

    @Override
    public void onSuccess(String success, String msg, Object body) {
        // instanceof is already false for null; a payload of any other type, or a detached
        // fragment, drops the result with no UI change.
        if (body != null && (body instanceof AccountInfoBody) && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new NewAccountChannelRunnable(this, body));
        }
    }
}
