/*
 * Hides the holder's whole ad strip, using GONE so the layout closes the space it took.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class CloseAdClickListener implements View.OnClickListener {
    private final TakeBusCardHolder holder;

    CloseAdClickListener(TakeBusCardHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        holder.adLayout.setVisibility(View.GONE);
    }
}
