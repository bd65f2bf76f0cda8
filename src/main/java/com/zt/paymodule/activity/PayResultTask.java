package com.zt.paymodule.activity;

class PayResultTask implements Runnable {

    final PayResultListener wrapper;
    final String code;
    final Object data;

    PayResultTask(PayResultListener listener, String code, Object data) {
        this.wrapper = listener;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        if ("00000".equals(code) && data != null) {
            // Selectors 1, 2, 3 and 5 go to Alipay, CCB, the empty UnionPay path and WeChat (3 and 5
            // as on the recharge screen). Another selector, or a non-00000 result, does nothing.
            if ("1".equals(wrapper.code)) {
                wrapper.activity.queryOrderStatus(data);
            } else if ("2".equals(wrapper.code)) {
                wrapper.activity.prepareRepay(data);
            } else if ("3".equals(wrapper.code)) {
                wrapper.activity.onRepayEmpty(data);
            } else if ("5".equals(wrapper.code)) {
                wrapper.activity.reportOrder(data);
            }
        }
    }
}
