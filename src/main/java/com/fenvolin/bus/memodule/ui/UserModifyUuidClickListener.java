/*
 * Each click replaces the user modify activity's requestId with a new random UUID string,
 * discarding the previous one.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

import java.util.UUID;

class UserModifyUuidClickListener implements View.OnClickListener {

    final UserModifyActivity activity;

    UserModifyUuidClickListener(UserModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestId = UUID.randomUUID().toString();
    }
}
