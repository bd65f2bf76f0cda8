/*
 * Forwards any click to the presenter's onSecondAction and ignores which view was clicked.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {

    final SelfGenCardTakeBusView presenter;

    SecondActionClickListener(SelfGenCardTakeBusView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.onSecondAction();
    }
}
