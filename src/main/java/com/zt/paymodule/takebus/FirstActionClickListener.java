/*
 * Forwards any click to the presenter's onFirstAction and ignores which view was clicked.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {

    final SelfGenCardTakeBusView presenter;

    FirstActionClickListener(SelfGenCardTakeBusView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.onFirstAction();
    }
}
