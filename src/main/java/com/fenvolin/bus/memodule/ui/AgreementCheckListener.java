/*
 * Click handler that flips the login activity's checkImage between selected and unselected, so
 * each tap reverses the previous state.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AgreementCheckListener implements android.view.View.OnClickListener {
    private final PhoneLoginActivity activity;

    AgreementCheckListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkImage.setSelected(!activity.checkImage.isSelected());
    }
}
