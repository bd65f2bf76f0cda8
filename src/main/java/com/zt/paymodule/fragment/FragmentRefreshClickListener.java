/*
 * Reloads card information on tap by calling the host BaseTakeBusFragment's loadCardInfo and
 * ignores the clicked view.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class FragmentRefreshClickListener implements View.OnClickListener {
    final BaseTakeBusFragment host;

    FragmentRefreshClickListener(BaseTakeBusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.loadCardInfo();
    }
}
