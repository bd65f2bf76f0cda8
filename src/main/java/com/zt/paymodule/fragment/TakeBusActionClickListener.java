/*
 * Calls the host BaseTakeBusFragment's refreshCard on each tap, the same action
 * FragmentActionClickListener takes.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class TakeBusActionClickListener implements View.OnClickListener {
    final BaseTakeBusFragment host;

    TakeBusActionClickListener(BaseTakeBusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.refreshCard();
    }
}
