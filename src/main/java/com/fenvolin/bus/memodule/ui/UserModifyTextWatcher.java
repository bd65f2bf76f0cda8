/*
 * Shows the user modify screen's clear button only while the name field holds text, checked after
 * every edit. Only afterTextChanged acts, and it reads nameEdit rather than the Editable passed
 * in.
 */
package com.fenvolin.bus.memodule.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class UserModifyTextWatcher implements TextWatcher {

    final UserModifyActivity activity;

    UserModifyTextWatcher(UserModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the button with GONE, so it takes no layout space.
        if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
