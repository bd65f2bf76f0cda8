/*
 * Handles the password reset request: on success it shows a NoticeDialog on the activity and then
 * finishes that activity, on failure it only toasts the message.
 */
package com.fenvolin.bus.memodule.ui;

import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.widget.NoticeDialog;

class ForgetPwdResetCallback extends ResponseCallback<String> {

    final ForgetPwdSubmitClickListener owner;

    ForgetPwdResetCallback(ForgetPwdSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s) {
        NoticeDialog.show(owner.activity, "操作成功！", false);
        owner.activity.finish();
    }

    @Override
    public void onFailure(Throwable t, String message) {
        ToastUtil.show(message);
    }
}
