/*
 * Checks the name field on every edit with AppInstallChecker.checkName and logs the change. It
 * shows or hides the name warning, stores the outcome in nameValid, and then asks RealNameActivity
 * to refresh the submit button.
 */
package com.zt.paymodule.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.zt.paymodule.ridingcode.AppInstallChecker;

/**
 * 实名认证 - 输入姓名，输入框的事件处理视图
 */
class NameTextWatcher implements TextWatcher{

    final RealNameActivity activity;

    NameTextWatcher(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The log shows the edited range from the callback arguments along with the full current
        // text.
        Log.d(RealNameActivity.TAG, "s = " + s + ", start = " + start + ", before = " + before + ", count = " + count);
        if (AppInstallChecker.checkName(s.toString())) {
            activity.nameWarning.setVisibility(View.INVISIBLE);
            activity.nameValid = true;
        } else {
            activity.nameWarning.setVisibility(View.VISIBLE);
            activity.nameValid = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after onTextChanged, so nameValid already reflects the latest text when the
        // button is refreshed.
        activity.updateSubmitButton();
    }
}
