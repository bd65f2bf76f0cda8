/*
 * Stores the AccountInfoBody on the fragment before handing it to the coupon presenter, so the
 * fragment's accountInfo is already set when handleAccountInfo runs. The cast relies on the
 * instanceof check in CouponFragmentAccountListener.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

class CouponFragmentAccountRunnable implements Runnable {
    final CouponFragmentAccountListener listener;
    final Object data;

    CouponFragmentAccountRunnable(CouponFragmentAccountListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        listener.fragment.accountInfo = (AccountInfoBody) data;
        listener.fragment.couponPresenter.handleAccountInfo(listener.fragment.accountInfo);
    }
}
