/*
 * UI-thread step posted by the Alipay repayment callback. It carries the result code and payload
 * so they are read on the main thread through runOnUiThread.
 */
package com.zt.paymodule.activity;

class CheckDetailCheckRunnable implements Runnable {
    final AlipayRepayCallback outer;
    final String resultCode;
    final Object data;

    CheckDetailCheckRunnable(AlipayRepayCallback outer, String resultCode, Object data) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        if ("00000".equals(this.resultCode) && this.data != null) {
            if (this.data instanceof String) {
            }
        }
    }
}
