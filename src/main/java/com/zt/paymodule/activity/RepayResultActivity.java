/*
 * Result screen opened after a repayment; it only shows the amount and closes.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.paymodule.R;

/**
 * 补缴结果：显示支付金额（extra "repayValue"）。完成或返回都回 RESULT_OK，账单详情随之关闭。
 */
public class RepayResultActivity extends BasePayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is built, so leaving with the back key still reports RESULT_OK to
        // the caller.
        setResult(RESULT_OK);
        setContentView(R.layout.repay_result_activity);
        // A missing repayValue extra reads as null and shows as the text null before 元.
        setTitle(true, getString(R.string.repay_result_title));
        ((TextView) findViewById(R.id.tv_repay_value)).setText("支付金额：" + getIntent().getStringExtra("repayValue") + "元");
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
