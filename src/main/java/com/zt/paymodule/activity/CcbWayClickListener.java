/*
 * Click handler for one payment-way row in RechargeActivity's CcbWayAdapter. It closes the pay
 * dialog first, then reports this row's way id through onPayTypeSelected.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.zt.paymodule.model.CcbWay;

/**
 * 充值页面选择支付方式的点击事件响应
 */
class CcbWayClickListener implements View.OnClickListener{

    final RechargeActivity.CcbWayAdapter adapter;
    final CcbWay way;

    CcbWayClickListener(RechargeActivity.CcbWayAdapter adapter, CcbWay way) {
        this.adapter = adapter;
        this.way = way;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.payDialog.dismiss();
        adapter.activity.onPayTypeSelected(way.getId());
    }
}
