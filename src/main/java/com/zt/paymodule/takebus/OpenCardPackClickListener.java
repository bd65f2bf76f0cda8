/*
 * Opens the card pack screen from the card view's pack icon, using the holder's activity as the
 * starting context.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.paymodule.activity.JalrodexCardPackActivity;

class OpenCardPackClickListener implements View.OnClickListener {
    private final TakeBusCardHolder outer;

    OpenCardPackClickListener(TakeBusCardHolder takeBusCardHolder) {
        this.outer = takeBusCardHolder;
    }


    @Override
    public void onClick(View view) {
        JalrodexCardPackActivity.start(outer.activity);

    }
}
