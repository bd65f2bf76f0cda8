/*
 * Checks a recharge request before starting it. It shows a non-cancelable waiting dialog, then
 * rejects a missing amount, a missing payment way or a total over the limit, each with a toast and
 * a dismiss. Otherwise it calls rechargeAccount2 with the dialog still showing.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;
import android.view.View;

import com.zt.publicmodule.core.util.ToastUtil;

/**
 * 充值页面点击开始充值摁钮的执行响应操作
 */
class RechargeClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.waitingDialog.setCancelable(false);
        activity.waitingDialog.show();
        if (TextUtils.isEmpty(activity.rechargeAmount)) {
            ToastUtil.show("请选择充值金额");
            activity.waitingDialog.dismiss();
            return;
        }
        if (!activity.hasSelectedWay(activity.payWays)) {
            ToastUtil.show("请选择充值方式");
            activity.waitingDialog.dismiss();
            return;
        }
        // The chosen amount plus the stored balance may reach 500 but not exceed it: 250.00 on a
        // balance of 250 passes, while 300.00 on 250 (550) is rejected.
        if (Float.valueOf(activity.rechargeAmount) +
                Float.valueOf(activity.accountInfo.getBalance()) >
                500.0F) {
            ToastUtil.show("充值金额超过上限");
            activity.waitingDialog.dismiss();
            return;
        }
        activity.rechargeAccount2();
    }
}
