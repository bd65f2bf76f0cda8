/*
 * Click handler that opens the web page at PayConstants.cardExpUrl2 through the fragment;
 * SelfGenPayChannelSecondClickListener uses cardExpUrl1 instead.
 */
package com.zt.paymodule.fragment;

import android.view.View;

import com.zt.paymodule.net.PayConstants;

class SelfGenPayChannelClickListener implements View.OnClickListener {
    final SelfGenCardTakeBusFragment fragment;

    SelfGenPayChannelClickListener(SelfGenCardTakeBusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openWebPage(PayConstants.cardExpUrl2);
    }
}
