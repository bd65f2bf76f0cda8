/*
 * Receives the account code result for PayFragment. On an AccountInfoBody result it stores the pay
 * configuration in AccountStore, then refreshes the pay mode view on the UI thread through
 * PayFragmentRefreshRunnable. Failures and other result types change nothing.
 */
package com.zt.paymodule.fragment;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.zt.paymodule.ridingcode.AccountStore;

class PayFragmentAccountCodeListener
    implements OnAccountCodeListener {

    PayFragmentAccountCodeListener(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    public void onFail(String s, String s1) {
    }

    public void onSuccess(String s, String s1, Object obj) {
        if (obj != null && ((obj instanceof AccountInfoBody))) {
            AccountInfoBody accountinfobody = (AccountInfoBody) obj;
            // The configuration is saved before the refresh is posted, so refreshPayModeView reads
            // the new value.
            AccountStore.getInstance(fragment.getActivity()).savePayConf(accountinfobody.getPayConf());
            fragment.getActivity().runOnUiThread(new PayFragmentRefreshRunnable(this));
        }
    }

    final PayFragment fragment;
}
