/*
 * Click handler that forwards every click to the Alipay presenter's adjustCameraDistance,
 * whichever view was clicked.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class ClearFragmentClickListener implements View.OnClickListener {

    final TakeBusAlipayPresenter adapter;

    ClearFragmentClickListener(TakeBusAlipayPresenter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.adjustCameraDistance();
    }
}
