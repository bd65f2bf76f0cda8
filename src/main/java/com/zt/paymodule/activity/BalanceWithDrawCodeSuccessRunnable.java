package com.zt.paymodule.activity;

/**
 * 余额提现 - 查询余额成功：显示可提现余额，并作为提现金额提交
 */
class BalanceWithDrawCodeSuccessRunnable implements Runnable {
    final WithdrawBalanceCallback listener;
    final String code;
    final Object data;

    BalanceWithDrawCodeSuccessRunnable(WithdrawBalanceCallback listener, String code, Object data) {
        this.listener = listener;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dismiss();
        if ("00000".equals(code) && data instanceof String) {
            // The whole balance is withdrawn: the submit button sends payAccount as the amount.
            listener.activity.payAccount = (String) data;
            listener.activity.withdrawBalance.setText(data + "元");
        }
    }
}
