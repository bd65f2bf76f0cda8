/*
 * Closes the recharge pay dialog with cancel, which, unlike dismiss, also runs any cancel listener
 * set on the dialog.
 */
package com.zt.paymodule.activity;

import android.view.View;

/**
 * 充值页面取消支付弹窗的按钮点击事件响应
 */
class RechargeCancelListener implements View.OnClickListener{

    final RechargeActivity activity;

    RechargeCancelListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.cancel();
    }
}
