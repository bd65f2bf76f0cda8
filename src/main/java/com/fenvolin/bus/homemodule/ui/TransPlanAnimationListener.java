/*
 * Reacts only to an animation's end. The step list is hidden and every page's detail label is
 * reset to "详情", so the labels match the closed list. Start and repeat do nothing.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class TransPlanAnimationListener implements Animation.AnimationListener{

    final TransPlanActivity activity;
    TransPlanAnimationListener(TransPlanActivity activity){
        this.activity=activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.listView.setVisibility(View.GONE);
        for (TextView tv : activity.pagerAdapter.getDetailViews()) {
            tv.setText("详情");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
