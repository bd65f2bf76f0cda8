/*
 * Handles the availability check made before a register code request. Only a true result goes on
 * to send the code, and false shows the already-registered message.
 */
package com.fenvolin.bus.memodule.widget;

import com.fenvolin.bus.memodule.R;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.util.ToastUtil;

class RegisterCheckCallback extends ResponseCallback<Boolean> {
    private final ValidateCodeButtonInMe button;

    RegisterCheckCallback(ValidateCodeButtonInMe button) {
        this.button = button;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (result) {
            button.requestValidateCode();
        } else {
            ToastUtil.show(R.string.phone_registered);
        }
    }

    @Override
    public void onFailure(Throwable error, String msg) {
        // On a network or server failure the message is shown and no code is requested.
        ToastUtil.show(msg);
    }
}
