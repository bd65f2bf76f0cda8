/*
 * Forwards a tap to the TransPagerAdapter's pageClickListener as onPageClick, with the position
 * fixed when this listener was created. It does nothing when that listener is null.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

class TransPagerStopClickListener implements View.OnClickListener {
    final TransPagerAdapter pagerAdapter;
    final int position;

    TransPagerStopClickListener(TransPagerAdapter transPagerAdapter, int position) {
        this.pagerAdapter = transPagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (pagerAdapter.pageClickListener != null) {
            pagerAdapter.pageClickListener.onPageClick(position);
        }
    }
}
