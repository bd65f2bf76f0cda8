/*
 * Handles the register request sent by ForgetPwdSubmitClickListener: on success it shows a
 * registration-success toast and closes the owner's activity, on failure it toasts the message and
 * keeps the screen open.
 */
package com.fenvolin.bus.memodule.ui;

import com.fenvolin.bus.memodule.core.net.bean.response.LoginAndRegisterResponse;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.util.ToastUtil;

class ForgetPwdRegisterCallback extends ResponseCallback<LoginAndRegisterResponse> {
    final ForgetPwdSubmitClickListener owner;

    ForgetPwdRegisterCallback(ForgetPwdSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LoginAndRegisterResponse loginAndRegisterResponse) {
        ToastUtil.show("恭喜您注册成功");
        owner.activity.finish();

    }

    @Override
    public void onFailure(Throwable t, String message) {
        ToastUtil.show(message);

    }
}
