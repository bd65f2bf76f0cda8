/*
 * Keeps the forget-password screen's protocol flag and submit button look in step with a check
 * box. Checking sets protocolChecked and gives the button the login background, white text and the
 * selected protocol text; unchecking clears the flag and sets the register background, grey text
 * and normal protocol text.
 */
package com.fenvolin.bus.memodule.ui;

import android.graphics.Color;
import android.text.Html;
import android.widget.CompoundButton;

import com.fenvolin.bus.memodule.R;

class ForgetPwdProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ForgetPwdActivity activity;

    ForgetPwdProtocolCheckListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // ForgetPwdSubmitClickListener reads this flag in register mode and refuses to submit
            // while it is false.
            activity.protocolChecked = true;
            activity.submitButton.setBackgroundResource(R.drawable.bg_login);
            activity.submitButton.setTextColor(Color.parseColor("#ffffff"));
            activity.protocolText.setText(Html.fromHtml(activity.getResources().getString(R.string.user_protocal_seleced)));
        } else {
            activity.protocolChecked = false;
            activity.submitButton.setBackgroundResource(R.drawable.bg_register);
            activity.submitButton.setTextColor(Color.parseColor("#999999"));
            activity.protocolText.setText(Html.fromHtml(activity.getResources().getString(R.string.user_protocal_normal)));
        }

    }
}
