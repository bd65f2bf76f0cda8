/*
 * Replaces RechargeActivity's payWays with the ways in a PayWayVo and refreshes the adapter, on
 * the UI thread.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;
import com.jalrodex.TQR.accountcodelib.model.vo.PayWayVo;

import java.util.List;

/**
 * 充值页面获取支付方式之后得到响应回调接口
 */
class PayWayUpdateRunnable implements Runnable {

    final PayWayCallback activity;
    final String code;
    final Object bean;

    PayWayUpdateRunnable(PayWayCallback activity, String code, Object bean) {
        this.activity = activity;
        this.code = code;
        this.bean = bean;
    }

    @Override
    public void run() {

        // A code other than "00000", or a bean that is not a PayWayVo, returns before the clear,
        // so the previous list stays on screen.
        if (!"00000".equals(code) || bean == null || !(bean instanceof PayWayVo)) {
            return;
        }

        PayWayVo vo = (PayWayVo) bean;
        List<PayWayBody> bodies = vo.getBody();
        activity.activity.payWays.clear();

        if (bodies != null && bodies.size() > 0 ) {
            // The first way is preselected, so a list of two arrives with item 0 selected. An
            // empty or null body leaves payWays empty.
            bodies.get(0).setSelected(true);
        }

        if (bodies != null) {
            activity.activity.payWays.addAll(bodies);
        }
        activity.activity.payWayAdapter.notifyDataSetChanged();
    }
}
