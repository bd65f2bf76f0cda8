/*
 * Checks the phone field on every edit with AppInstallChecker.checkPhoneNumber and logs the
 * outcome. It shows or hides the phone warning, stores the outcome in phoneValid, and then asks
 * RealNameActivity to refresh the submit button.
 */
package com.zt.paymodule.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.zt.paymodule.ridingcode.AppInstallChecker;

/**
 * 实名认证 - 输入手机号，输入框的事件处理视图
 */
class PhoneTextWatcher implements TextWatcher{

    final RealNameActivity activity;

    PhoneTextWatcher(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The CharSequence is passed as is, unlike the name and ID watchers, which pass a String.
        if (AppInstallChecker.checkPhoneNumber(s)) {
            Log.d(RealNameActivity.TAG, "ok");
            activity.phoneWarning.setVisibility(View.INVISIBLE);
            activity.phoneValid = true;
        } else {
            Log.d(RealNameActivity.TAG, "no");
            activity.phoneWarning.setVisibility(View.VISIBLE);
            activity.phoneValid = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // This runs after onTextChanged, so phoneValid already reflects the latest text when the
        // button is refreshed.
        activity.updateSubmitButton();
    }
}
