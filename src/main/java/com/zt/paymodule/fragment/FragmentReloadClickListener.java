/*
 * Click listener that calls the host BaseTakeBusFragment's loadCardInfo, the same call that
 * FragmentRefreshClickListener and FragmentRefreshRunnable make.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class FragmentReloadClickListener implements View.OnClickListener {
    final BaseTakeBusFragment host;

    FragmentReloadClickListener(BaseTakeBusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host. loadCardInfo();
    }
}
