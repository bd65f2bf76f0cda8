/*
 * On any click, opens the page at PayConstants.cardExpUrl2 through the presenter; the clicked view
 * is not used.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.paymodule.net.PayConstants;

class QueryCardClickListener implements View.OnClickListener {

    final SelfGenCardTakeBusView presenter;

    QueryCardClickListener(SelfGenCardTakeBusView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.openWebPage(PayConstants.cardExpUrl2);
    }
}
