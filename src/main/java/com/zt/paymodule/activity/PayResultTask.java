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
            // Selectors 1, 2, 3 and 5 go to doYiPay, doCcbPay, doCshPay and doUnionPay. Another
            // selector, or a non-00000 result, does nothing.
            if ("1".equals(wrapper.code)) {
                wrapper.activity.doYiPay(data);
            } else if ("2".equals(wrapper.code)) {
                wrapper.activity.doCcbPay(data);
            } else if ("3".equals(wrapper.code)) {
                wrapper.activity.doCshPay(data);
            } else if ("5".equals(wrapper.code)) {
                wrapper.activity.doUnionPay(data);
            }
        }
    }
}
