/*
 * Logout button handler: runs LogoutManager against the activity, posts a "user_log_out"
 * ClientEvent on the default EventBus for any subscribers, then finishes the screen.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

import com.fenvolin.bus.memodule.update.LogoutManager;
import com.zt.publicmodule.core.model.ClientEvent;

import org.greenrobot.eventbus.EventBus;

class LogoutClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    LogoutClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogoutManager manager = new LogoutManager();
        manager.logout(activity);
        EventBus.getDefault().post(new ClientEvent("user_log_out", true));
        activity.finish();
    }
}
