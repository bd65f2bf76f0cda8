/*
 * Routes a tap by login and card state: logged-out users go to startCardActivity, and logged-in
 * users get either the rotate animation or a card refresh.
 */
package com.zt.paymodule.fragment;

import android.view.View;

import com.zt.publicmodule.core.util.UserManager;

class TakeBusOrderClickListener implements View.OnClickListener {
    final BaseTakeBusFragment host;

    TakeBusOrderClickListener(BaseTakeBusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            // State -1 or 1000 starts the rotate animation. Any other state, such as 0, refreshes
            // the card instead.
            if (host. state == -1 || host. state == 1000) {
                host.startRotateAnimation();
            } else {
                host.refreshCard();
            }
        } else {
            host.startCardActivity();
        }
    }
}
