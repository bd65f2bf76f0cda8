/*
 * Click handler that asks SelfGenCardTakeBusFragment to open its pay mode through openPayMode.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class SelfGenCardClickListener implements
    android.view.View.OnClickListener {

    SelfGenCardClickListener(SelfGenCardTakeBusFragment selfgencardtakebusfragment) {
        super();
        fragment = selfgencardtakebusfragment;
    }

    public void onClick(View v) {
        fragment.openPayMode();
    }

    final SelfGenCardTakeBusFragment fragment;
}
