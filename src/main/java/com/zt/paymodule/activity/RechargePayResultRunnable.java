/*
 * Acts on a recharge order result on the UI thread. The waiting dialog closes first; then, for a
 * code of "00000" with a non-null bean, the bean goes to the handler that matches the selected
 * channel id.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.unionpay.UPPayAssistEx;

/**
 * 充值页面充值结果做的响应操作
 */
class RechargePayResultRunnable implements Runnable{

    final RechargePayCallback activity;
    final String code;
    final Object bean;

    RechargePayResultRunnable(RechargePayCallback activity, String code, Object bean) {
        this.activity = activity;
        this.code = code;
        this.bean = bean;
    }

    @Override
    public void run() {
        activity.activity.waitingDialog.dimiss();
        // 按所选支付渠道处理下单结果
        if ("00000".equals(code) && bean != null) {
            // Ids "1" to "5" each have one branch. Any other id, or a failed code, does nothing
            // beyond closing the dialog.
            if ("1".equals(activity.activity.selectedChannelId())) {
                activity.activity.openWebPay(bean);
            } else if ("2".equals(activity.activity.selectedChannelId())) {
                activity.activity.handleSignedData(bean);
            } else if ("3".equals(activity.activity.selectedChannelId())) {
                // Channel "3" starts UnionPay with the order's tn from the server; the return
                // value is only logged.
                int ret = UPPayAssistEx.startPay(activity.activity, null, null, com.alibaba.fastjson.JSON.parseObject((String) bean).getString("tn"), "01");
                Log.d("nick", "" + ret);
            } else if ("4".equals(activity.activity.selectedChannelId())) {
                // Channel "4" passes the bean to verifySignedData, while channel "2" passes it to
                // handleSignedData.
                activity.activity.verifySignedData(bean);
            } else if ("5".equals(activity.activity.selectedChannelId())) {
                activity.activity.handleOrderResult(bean);
            }
        }
    }
}
