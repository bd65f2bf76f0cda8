/*
 * Handles the show-code button: logged-out users are sent to login, while logged-in users flip the
 * card in mode -1 and otherwise get the holder's onRetry, which is empty in the base holder.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.publicmodule.core.util.UserManager;

class ToggleQrCodeClickListener implements View.OnClickListener {
    private final TakeBusCardHolder outer;

    ToggleQrCodeClickListener(TakeBusCardHolder takeBusCardHolder) {
        this.outer = takeBusCardHolder;
    }


    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (outer.mode == -1) {
                outer.playFirstAnimation();
            } else {
                outer.onRetry();
            }
        } else {
            outer.startTakeBusActivity();
        }

    }
}
