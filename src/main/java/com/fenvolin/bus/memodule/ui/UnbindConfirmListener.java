/*
 * Positive-button listener of the unbind dialog. It sends the unbind request with UserManager's
 * token and the value "1", the same channel id ThirdAuthCallback matches, and routes the reply to
 * UnbindCallback.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.DialogInterface;

import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.zt.publicmodule.core.util.UserManager;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final UnbindClickListener unbindListener;

    UnbindConfirmListener(UnbindClickListener unbindListener) {
        this.unbindListener = unbindListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        ApiClient.getInstance().unbindThirdUser("https://api.busapp.example/app/v2/user/unbindThridUser", UserManager.getInstance().getToken(), "1", new UnbindCallback(this));
    }
}
