/*
 * Get-code click handler for phone login that either reuses a code request still in effect or
 * starts a new one through the activity.
 */
package com.fenvolin.bus.memodule.ui;

import android.text.TextUtils;
import android.view.View;

import com.zt.publicmodule.core.util.UserManager;

class PhoneLoginClickListener implements android.view.View.OnClickListener {
    private final PhoneLoginActivity activity;

    PhoneLoginClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //判断倒计时
        String phoneStr = activity.phone;
        if (!TextUtils.isEmpty(phoneStr)) {
            // When the activity reports that no new request is needed, the stored verifyCode is
            // passed on and nothing is requested. An empty phone skips this check and always
            // requests.
            if (activity.shouldRequestCode()) {
                if (activity.phoneChanged) {
                    //点另一个号码，上一个号码的时间去掉，开启新倒计时
                    UserManager.getInstance().putLong("current_time", 0L);
                }
            } else {
                activity.onCodeSent(activity.verifyCode);
                return;
            }
        }
        activity.onGetCodeClick();
    }
}
