/*
 * Hides the host BelriFenFragment's ad layout on tap, using GONE so the layout also stops taking
 * space.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class BelriFenHideClickListener implements View.OnClickListener {

    final BelriFenFragment host;

    BelriFenHideClickListener(BelriFenFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host. adLayout.setVisibility(View.GONE);
    }
}
