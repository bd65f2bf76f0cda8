/*
 * Sends a click to the take-bus screen when the user is logged in, or to the login screen
 * otherwise. Both activity classes are looked up by name at run time through
 * Constant.AppContextHolder.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.UserManager;

class BusLineTakeBusClickListener implements View.OnClickListener {
    final BusLineDetailNewActivity activity;

    BusLineTakeBusClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent activityIntent;
            if (UserManager.getInstance().isLoggedIn()) {
                activityIntent = new Intent(activity, Class.forName(Constant.AppContextHolder.getTakeBusActivityName()));
                activity.startActivity(activityIntent);
                // The custom enter and exit animations apply only to the take-bus screen; the
                // login screen opens with the default transition.
                activity.overridePendingTransition(R.anim.open_take_bus_in, R.anim.open_take_bus_out);
                return;
            }
            activityIntent = new Intent(activity, Class.forName(Constant.AppContextHolder.getLoginActivityName()));
            activity.startActivity(activityIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
