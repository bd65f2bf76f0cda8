/*
 * Forwards any click to the presenter's onThirdAction and ignores which view was clicked.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class ThirdActionClickListener implements View.OnClickListener {

    final SelfGenCardTakeBusView presenter;

    ThirdActionClickListener(SelfGenCardTakeBusView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.onThirdAction();
    }
}
