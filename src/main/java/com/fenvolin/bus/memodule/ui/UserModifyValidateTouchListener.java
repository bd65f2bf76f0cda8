/*
 * Holds back the send-code button until an image code is typed. On a press down with an empty
 * validation field it toasts and returns true so the button never gets the touch. Otherwise it
 * passes the typed code to the button and returns false so the touch goes on.
 */
package com.fenvolin.bus.memodule.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class UserModifyValidateTouchListener implements View.OnTouchListener {
    final UserModifyActivity activity;

    UserModifyValidateTouchListener(UserModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(activity.validateEdit.getText().toString())) {
                Toast.makeText(activity, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                activity.sendCodeButton.setLocalValidateStr(activity.validateEdit.getText().toString());
                return false;
            }
        }
        return false;
    }
}
