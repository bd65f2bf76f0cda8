/*
 * Handles the start button set up in initGuidePages. It records that the first launch is over and
 * starts the ad splash and its countdown through showAdsPage. It then hides the guide pages and
 * shows the welcome image with the MODE10 drawable from DrawAbleManager.
 */
package com.fenvolin.jalrodexBus.ui;

import android.view.View;

import com.zt.publicmodule.core.Constant.DrawAbleConstant;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.util.UserManager;

class StartButtonClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    StartButtonClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserManager.getInstance().setFirstLaunch(false);
        activity.showAdsPage();
        activity.scrollLayout.setVisibility(View.GONE);
        activity.imageLayout.setVisibility(View.VISIBLE);
        activity.welcomeImage.setVisibility(View.VISIBLE);
        DrawAbleManager.showDrawAble(activity, DrawAbleConstant.DrawType.MODE10.toString(), activity.welcomeImage, activity.bottomImage);
    }
}
