/*
 * Click handler that opens the web page at PayConstants.cardExpUrl1 through the fragment;
 * SelfGenPayChannelClickListener uses cardExpUrl2 instead.
 */
package com.zt.paymodule.fragment;

import android.view.View;

import com.zt.paymodule.net.PayConstants;

class SelfGenPayChannelSecondClickListener implements View.OnClickListener {
    final SelfGenCardTakeBusFragment fragment;

    SelfGenPayChannelSecondClickListener(SelfGenCardTakeBusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openWebPage(PayConstants.cardExpUrl1);
    }
}
