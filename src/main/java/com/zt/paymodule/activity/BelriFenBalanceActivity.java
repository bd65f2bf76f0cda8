/*
 * Shows an account balance handed in by the caller, hooks the title bar's right text and the
 * recharge row to listener objects that receive this activity, and hides the withdraw row. When a
 * request made with code 0 returns RESULT_OK, the screen closes itself.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.paymodule.R;

public class BelriFenBalanceActivity extends BasePayActivity {
    private static final String TAG = BelriFenBalanceActivity.class.getSimpleName();
    private TextView balanceText;
    private LinearLayout rechargeLayout;
    private LinearLayout withdrawLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 together with RESULT_OK closes the screen; any other result,
        // including a cancel, leaves it open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_code_balance);
        setTitle(true, "余额");
        setRightText("明细");
        setCallback(new BelriFenBalanceActionListener(this));
        balanceText = (TextView) findViewById(R.id.tv_balance);
        rechargeLayout = (LinearLayout) findViewById(R.id.ll_recharge);
        withdrawLayout = (LinearLayout) findViewById(R.id.ll_with_draw);
        // The balance arrives as a ready-to-show string extra; if it is missing, the text view
        // keeps its layout default and only an error is logged.
        String balance = getIntent().getStringExtra("balance");
        if (balance != null) {
            balanceText.setText(balance);
        }
        else {
            Log.e(TAG, "balance is null");
        }
        rechargeLayout.setOnClickListener(new BelriFenBalanceRechargeListener(this));
        withdrawLayout.setVisibility(View.GONE);
        withdrawLayout.setOnClickListener(new BelriFenBalanceUnsupportedListener(this));
    }
}
