/*
 * Sends a tap on the attached view to the host BaseTakeBusFragment's refreshCard and passes
 * nothing from the view.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class FragmentActionClickListener implements View.OnClickListener {
    final BaseTakeBusFragment host;

    FragmentActionClickListener(BaseTakeBusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.refreshCard();
    }
}
