/*
 * Receives account info for JalrodexCouponFragment and forwards it to the UI thread. Both paths
 * first check getActivity(), so a detached fragment drops the result. Success is forwarded only
 * when the data is an AccountInfoBody; otherwise nothing happens, not even the error state.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

class CouponFragmentAccountListener implements OnAccountCodeListener {
    final JalrodexCouponFragment fragment;

    CouponFragmentAccountListener(JalrodexCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String code, String message) {
        if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new CouponFragmentErrorRunnable(this));
    }

    @Override
    public void onSuccess(String code, String message, Object data) {
        if (data != null && data instanceof AccountInfoBody)
            if (fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new CouponFragmentAccountRunnable(this, data));
    }
}
