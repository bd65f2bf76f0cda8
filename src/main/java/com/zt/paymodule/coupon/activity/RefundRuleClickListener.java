/*
 * Opens the in-app web page of refund rules when clicked, with a fixed address in the "url" extra
 * and the refund_rule string as its title.
 */
package com.zt.paymodule.coupon.activity;

import android.content.Intent;
import android.view.View;

import com.zt.paymodule.R;
import com.zt.paymodule.activity.JalrodexWebActivity;

class RefundRuleClickListener implements View.OnClickListener {
    final ApplyRefundActivity activity;
    RefundRuleClickListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, JalrodexWebActivity.class);
        intent.putExtra("url", "https://web.example/12463B38042F7D57/refundRules.html");
        intent.putExtra("title", activity.getString(R.string.refund_rule));
        activity.startActivity(intent);
    }
}
