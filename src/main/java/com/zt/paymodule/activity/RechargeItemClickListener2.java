/*
 * Records the tapped recharge amount. The adapter marks the position and redraws, and the item
 * text is stored in RechargeActivity.rechargeAmount, which RechargeClickListener checks.
 */
package com.zt.paymodule.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 充值页面点击充值金额item项的事件响应函数
 */
class RechargeItemClickListener2 implements AdapterView.OnItemClickListener{

    final RechargeActivity activity;

    RechargeItemClickListener2(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.amountAdapter.setSelectedPosition(position);
        activity.amountAdapter.notifyDataSetInvalidated();
        activity.rechargeAmount = (String) parent.getItemAtPosition(position);
        // The last character is dropped and ".00" is appended, so item text of "30" plus one
        // trailing character becomes "30.00".
        activity.rechargeAmount = activity.rechargeAmount.substring(0, activity.rechargeAmount.length()-1) + ".00";
    }
}
