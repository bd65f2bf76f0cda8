/*
 * A click on any transit plan page toggles the detail view; the page position is not used.
 */
package com.fenvolin.bus.homemodule.ui;

import com.fenvolin.bus.homemodule.adapter.TransPagerAdapter;

class TransPlanTabListener implements TransPagerAdapter.OnPageClickListener{

    final TransPlanActivity activity;
    TransPlanTabListener(TransPlanActivity activity){
        this.activity=activity;
    }
    @Override
    public void onPageClick(int position) {
        activity.toggleDetail();
    }
}
