/*
 * Validates the forget-password form on submit and sends either a password reset or a registration
 * through ApiClient, chosen by the activity's flag. The phone must be non-empty and pass isMobile
 * and the code must be non-empty. Then flag forget_pwd or reset_pwd_after_login leads to a reset,
 * and any other flag to a registration. Each failed check shows a toast and returns before any
 * request.
 */
package com.fenvolin.bus.memodule.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvolin.bus.memodule.R;
import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.util.ToastUtil;

class ForgetPwdSubmitClickListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdSubmitClickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any failure here, including a phone that fails isMobile, ends at the generic
        // incomplete-information toast at the bottom.
        if (!LineIdUtils.isEmpty(activity.phoneEdit.getText().toString()) && LineIdUtils.isMobile(activity.phoneEdit.getText().toString())
                && !LineIdUtils.isEmpty(activity.codeEdit.getText().toString())
                && !LineIdUtils.isEmpty(activity.phoneEdit.getText().toString())) {
            // flag must not be null, since equals is called on it directly.
            if (activity.flag.equals("forget_pwd") || TextUtils.equals(activity.flag, "reset_pwd_after_login")) {
                if (TextUtils.isEmpty(activity.pwdEdit.getText().toString())) {
                    ToastUtil.show("密码不能为空");
                    return;
                } else {
                    // Reset passwords must be 6 to 14 characters inclusive: 5 or 15 characters are
                    // rejected, while 6 and 14 pass.
                    if (activity.pwdEdit.getText().toString().length() < 6
                            || activity.pwdEdit.getText().toString().length() > 14) {
                        ToastUtil.show("密码字符数需在6-14位之间");
                        return;
                    }
                }
                // Arguments go as phone, password, code; the outcome is handled by
                // ForgetPwdResetCallback.
                ApiClient.getInstance().resetPassword(activity.phoneEdit.getText().toString(), activity.pwdEdit.getText().toString(), activity.codeEdit.getText().toString(), new ForgetPwdResetCallback(this));
            } else {
                // Registration needs the protocol box, tracked by ForgetPwdProtocolCheckListener,
                // before the password is even checked.
                if (!activity.protocolChecked) {
                    Toast.makeText(activity, "您还没有接受" + activity.getString(R.string.jalrodex_app_name) + "用户协议！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(activity.pwdEdit.getText().toString())) {
                    ToastUtil.show("密码不能为空");
                    return;
                } else {
                    // Registration has only a lower bound of 6 characters, with no maximum as in
                    // the reset branch.
                    if (activity.pwdEdit.getText().toString().length() < 6) {
                        ToastUtil.show("请输入六位或六位以上的密码");
                        return;
                    }
                }
                // The leading 0 is passed as given; the outcome is handled by
                // ForgetPwdRegisterCallback.
                ApiClient.getInstance().register(0, activity.phoneEdit.getText().toString(), activity.pwdEdit.getText().toString(), activity.codeEdit.getText().toString(), new ForgetPwdRegisterCallback(this));
            }
        } else {
            Toast.makeText(activity, "填写信息不完整或手机号码不正确", Toast.LENGTH_SHORT).show();
        }
    }
}
