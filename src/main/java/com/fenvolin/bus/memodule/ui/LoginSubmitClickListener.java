/*
 * Checks the login form on submit, in order: network connectivity, then that phone and password
 * are both filled, then that the phone passes isMobile. Each failure shows a toast and stops. When
 * all pass it only shows the activity's waiting dialog; this method sends no request itself.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;
import android.widget.Toast;

import com.fenvolin.bus.memodule.R;
import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.net.NetworkUtils;
import com.zt.publicmodule.core.util.ToastUtil;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is tested first, so an offline user gets the network message even with an
        // empty form.
        if (!NetworkUtils.isConnected(activity)) {
            ToastUtil.show(R.string.net_disabled);
            return;
        }

        if (LineIdUtils.isEmpty(activity.phoneEdit.getText().toString())
                || LineIdUtils.isEmpty(activity.pwdEdit.getText().toString())) {
            Toast.makeText(activity, "信息不完整", Toast.LENGTH_SHORT).show();
        } else {
            if (!LineIdUtils.isMobile(activity.phoneEdit.getText().toString())) {
                Toast.makeText(activity, "手机格式不正确", Toast.LENGTH_SHORT).show();
            } else {
                activity.waitingDialog.show();
            }
        }
    }
}
