/*
 * Runs on the UI thread once account info arrives: it closes the waiting dialog, stores the
 * AccountInfoBody on RechargeActivity, and greys out and disables the recharge button when the
 * payment state or the balance rules out recharging.
 */
package com.zt.paymodule.activity;

import android.graphics.Color;

import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.util.ToastUtil;

/**
 * 充值界面拿到账户信息后，按支付状态和余额决定是否禁用充值按钮
 */
class AccountInfoRunnable implements Runnable{

    final AccountInfoCallback activity;
    final String code;
    final Object bean;

    AccountInfoRunnable(AccountInfoCallback activity, String code, Object bean) {
        this.activity = activity;
        this.code = code;
        this.bean = bean;
    }

    @Override
    public void run() {
        activity.activity.waitingDialog.dismiss();
        // A code other than "00000", or a bean that is not an AccountInfoBody, returns here and
        // leaves accountInfo unchanged.
        if (!"00000".equals(code) || bean == null || !(bean instanceof AccountInfoBody)) {
            return;
        }
        // Kept so that RechargeClickListener can add this balance to the chosen amount.
        activity.activity.accountInfo = (AccountInfoBody) bean;
        if (activity.activity.accountInfo.getPaymentStat().equals("2")) {
            ToastUtil.show(R.string.pay_exception_six);
            activity.activity.startButton.setBackgroundResource(R.drawable.bg_no_login_gray);
            activity.activity.startButton.setEnabled(false);
            activity.activity.startButton.setTextColor(Color.parseColor("#ffffff"));
        }
        // This runs independently of the payment-state check, so both toasts can show; a balance
        // of "500.00" parses to 500 and already disables the button.
        if (Float.valueOf(activity.activity.accountInfo.getBalance()) >= 500.0F) {
            ToastUtil.show(R.string.pay_exception_seven);
            activity.activity.startButton.setBackgroundResource(R.drawable.bg_no_login_gray);
            activity.activity.startButton.setEnabled(false);
            activity.activity.startButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
