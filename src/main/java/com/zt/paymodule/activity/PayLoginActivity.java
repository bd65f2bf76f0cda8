/*
 * Login-prompt screen: start opens it from another activity, and onCreate wires its login button
 * to PayLoginClickListener.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zt.paymodule.R;
import com.zt.publicmodule.core.ui.BaseActivity;

public class PayLoginActivity extends BaseActivity {

    /**
     * Launches the screen from the caller's activity context, without extras or flags.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, PayLoginActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.pay_login_mode, false, false);
        findViewById(R.id.login).setOnClickListener(new PayLoginClickListener(this));

    }
}
