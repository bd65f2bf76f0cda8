/*
 * Click handler that asks the Alipay presenter to open the web page at PayConstants.cardExpUrl,
 * whichever view was clicked.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.paymodule.net.PayConstants;

class ContactClickListener implements View.OnClickListener {

    final TakeBusAlipayPresenter adapter;

    ContactClickListener(TakeBusAlipayPresenter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openWebPage(PayConstants.cardExpUrl);
    }

}
