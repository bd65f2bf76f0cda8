/*
 * Pay callback that BalanceActivity triggers through BasePayActivity.PayCallback; onAction starts
 * BalanceListActivity with a plain explicit intent.
 */
package com.zt.paymodule.activity;

import android.content.Intent;

/**
 * 查看余额 - 打开余额明细界面
 */
class BalanceListOpenListener implements BasePayActivity.PayCallback{

    final BalanceActivity activity;

    BalanceListOpenListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.startActivity(new Intent(activity,BalanceListActivity.class));
    }
}
