/*
 * Opens the host app's login screen, named by class from Constant.AppContextHolder and tagged with
 * flag "pay_login", then finishes this screen so it is not left in the back stack.
 */
package com.zt.paymodule.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zt.publicmodule.core.Constant;

class PayLoginClickListener implements View.OnClickListener {

    final PayLoginActivity activity;

    PayLoginClickListener(PayLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity, Constant.AppContextHolder.getLoginActivityName()));
        intent.putExtra("flag", "pay_login");
        activity.startActivity(intent);
        activity.finish();
    }
}
