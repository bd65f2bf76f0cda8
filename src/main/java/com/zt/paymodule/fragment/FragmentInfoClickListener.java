/*
 * Sends a tap to the host BaseTakeBusFragment's loadLazyData and does not use the clicked view.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class FragmentInfoClickListener implements View.OnClickListener {
    final BaseTakeBusFragment host;

    FragmentInfoClickListener(BaseTakeBusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
       host. loadLazyData();
    }
}
