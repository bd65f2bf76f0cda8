/*
 * Applies a balance query result on the UI thread. The waiting dialog is hidden in every case. For
 * code "00000" with String data, the string is first stored in the activity's balanceTitle field
 * and then shown with a 元 suffix.
 */
package com.zt.paymodule.activity;

class BalanceTextUpdater implements Runnable {
    final BalanceQueryCallback owner;
    final String code;
    final Object data;

    BalanceTextUpdater(BalanceQueryCallback owner, String code, Object data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        owner.activity.waitingDialog.dismiss();
        if ("00000".equals(code) && data != null && data instanceof String) {
            owner.activity.balanceTitle = (String) data;
            owner.activity.balanceValue.setText(owner.activity.balanceTitle + "元");
        }
    }
}
