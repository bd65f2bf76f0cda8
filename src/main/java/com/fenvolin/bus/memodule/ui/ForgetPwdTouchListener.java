/*
 * Guards touches on the forget-password screen's validation-code button. On a press down it
 * rejects a phone that fails isMobile with a toast and returns true, consuming the touch so the
 * button does not get it. Otherwise it gives the button the phone and the typed image code and
 * returns false so the button still handles the touch.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zt.publicmodule.core.util.LineIdUtils;

class ForgetPwdTouchListener implements View.OnTouchListener {
    final ForgetPwdActivity activity;

    ForgetPwdTouchListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!LineIdUtils.isMobile(activity.phoneEdit.getText().toString())) {
                Toast.makeText(activity, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                activity.validateCodeButton.setPhone(activity.phoneEdit.getText().toString());
                activity.validateCodeButton.setLocalValidateStr(activity.validateEdit.getText().toString());
                return false;
            }
        }
        return false;
    }
}
