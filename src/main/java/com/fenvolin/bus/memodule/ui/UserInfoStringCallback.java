/*
 * Requests a string for the user info screen and, on success, passes it unchanged to
 * startAlipayAuth; failure shows the message as a short toast.
 */
package com.fenvolin.bus.memodule.ui;

import android.widget.Toast;

import com.zt.publicmodule.core.net.ResponseCallback;

class UserInfoStringCallback extends ResponseCallback<String> {

    final UserInfoActivity activity;

    UserInfoStringCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Adds nothing to the base onStart.
        super.onStart();
    }

    @Override
    public void onSuccess(String s) {
        activity.startAlipayAuth(s);
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
