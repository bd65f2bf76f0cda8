/*
 * On any click, opens the page at PayConstants.cardExpUrl1 through the presenter; the clicked view
 * is not used.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.paymodule.net.PayConstants;

class RefreshCardClickListener implements View.OnClickListener {

    final SelfGenCardTakeBusView presenter;

    RefreshCardClickListener(SelfGenCardTakeBusView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.openWebPage(PayConstants.cardExpUrl1);
    }
}
