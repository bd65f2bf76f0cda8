/*
 * Handles a tap on the splash countdown text. Unless the activity is finishing or MainActivity was
 * already launched, it sets the shared flags, opens MainActivity and finishes the splash, the same
 * path the countdown takes when it ends.
 */
package com.fenvolin.jalrodexBus.ui;

import android.content.Intent;
import android.view.View;

class SkipClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    SkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFinishing() || WelcomeActivity.mainLaunched) {
            return;
        }
        WelcomeActivity.splashSkipped = true;
        WelcomeActivity.mainLaunched = true;
        Intent home = new Intent(activity, MainActivity.class);
        activity.startActivity(home);
        activity.finish();
    }
}
