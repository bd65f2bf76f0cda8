/*
 * Opens the usage explanation page in the in-app web activity. The title is the localized
 * use_explain string and the page is PayConstants.useDescriptionUrl.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.paymodule.R;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.paymodule.net.PayConstants;

class UseExplainClickListener implements View.OnClickListener {

    final CouponPresenter presenter;

    UseExplainClickListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // getString and getActivity both go through presenter.fragment, so the fragment must still
        // be attached.
        JalrodexWebActivity.start(presenter.fragment.getActivity(), presenter.fragment.getString(R.string.use_explain),
                PayConstants.useDescriptionUrl);
    }
}
