/*
 * Result screen opened after a recharge; it only shows the amount and closes.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.paymodule.R;

/**
 * 充值结果：显示充值金额（extra "rechargeValue"）。完成或返回都回 RESULT_OK，充值页随之关闭。
 */
public class RechargeResultActivity extends BasePayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is built, so leaving with the back key still reports RESULT_OK to
        // the caller.
        setResult(RESULT_OK);
        setContentView(R.layout.recharge_result_activity);
        // A missing rechargeValue extra reads as null and shows as the text null before 元.
        setTitle(true, getString(R.string.recharge_result_title));
        ((TextView) findViewById(R.id.tv_recharge_value)).setText("充值金额：" + getIntent().getStringExtra("rechargeValue") + "元");
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set again so the finish button returns RESULT_OK even if the result changed
                // meanwhile.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
