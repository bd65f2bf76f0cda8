/*
 * Hides the host BaseTakeBusFragment's adLayout with GONE on tap, as BelriFenHideClickListener
 * does for BelriFenFragment.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

    final BaseTakeBusFragment host;

    HideViewClickListener(BaseTakeBusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host. adLayout.setVisibility(View.GONE);
    }
}
