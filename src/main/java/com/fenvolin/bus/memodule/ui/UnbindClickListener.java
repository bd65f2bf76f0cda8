/*
 * Click handler for the bind row. When the activity is bound, it shows a confirm dialog that
 * cannot be cancelled and is wired to UnbindConfirmListener and UnbindCancelListener. Otherwise it
 * asks the activity to query the bind status.
 */
package com.fenvolin.bus.memodule.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

class UnbindClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UnbindClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.bound) {
            new AlertDialog.Builder(activity).
                    setMessage("解除支付宝账号绑定？").
                    setPositiveButton("解除绑定", new UnbindConfirmListener(this)).
                    setNegativeButton("取消", new UnbindCancelListener(this)).
                    setCancelable(false).
                    create().
                    show();
            // Returning here keeps a tap on a bound row from also re-querying the status.
            return;
        }
        activity.queryBindStatus();
    }
}
