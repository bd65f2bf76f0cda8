/*
 * Checks the ID-card field on every edit with AppInstallChecker.checkId. It shows or hides the
 * warning, stores the outcome in idCardValid, and then asks RealNameActivity to refresh the submit
 * button.
 */
package com.zt.paymodule.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zt.paymodule.ridingcode.AppInstallChecker;

/**
 * 实名认证 - 输入身份证，输入框的事件处理视图
 */
class IdCardTextWatcher implements TextWatcher{

    final RealNameActivity activity;

    IdCardTextWatcher(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (AppInstallChecker.checkId(s.toString())) {
            // INVISIBLE rather than GONE keeps the warning's space, so the layout does not shift
            // when the input becomes valid.
            activity.idCardWarning.setVisibility(View.INVISIBLE);
            activity.idCardValid = true;
        } else {
            activity.idCardWarning.setVisibility(View.VISIBLE);
            activity.idCardValid = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // TextWatcher calls afterTextChanged after onTextChanged, so idCardValid is already
        // current when the button is refreshed.
        activity.updateSubmitButton();
    }
}
