/*
 * Click handler for the take-bus-card entry. It sends logged-in users to the ride screen in
 * "selfCard" mode and everyone else to the pay login screen.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.paymodule.activity.PayLoginActivity;
import com.zt.paymodule.activity.TakeBusNewActivity;
import com.zt.publicmodule.core.util.UserManager;

class TakeBusCardClickListener implements View.OnClickListener {

    final CouponPresenter presenter;

    TakeBusCardClickListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The login check runs at click time, so logging in elsewhere changes where the next click
        // goes.
        if (UserManager.getInstance().isLoggedIn()) {
            TakeBusNewActivity.start(presenter.fragment.getActivity(), "selfCard");
        } else {
            PayLoginActivity.start(presenter.fragment.getActivity());
        }
    }
}
