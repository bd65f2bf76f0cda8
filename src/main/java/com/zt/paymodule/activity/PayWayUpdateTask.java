/*
 * Fills the detail activity's payWays with the returned list and opens the repay-way dialog.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;
import com.jalrodex.TQR.accountcodelib.model.vo.PayWayVo;

import java.util.List;

class PayWayUpdateTask implements Runnable {

    final PayCodeListener wrapper;
    final String code;
    final Object body;

    PayWayUpdateTask(PayCodeListener listener, String code, Object body) {
        wrapper = listener;
        this.code = code;
        this.body = body;
    }

    @Override
    public void run() {
        // Only a "00000" code with a PayWayVo body counts; any other result leaves payWays and the
        // screen as they were.
        if ("00000".equals(code) && body != null && body instanceof PayWayVo) {
            PayWayVo vo = (PayWayVo) body;
            List<PayWayBody> list = vo.getBody();
            // Clearing before addAll replaces rather than appends, so repeated queries do not
            // duplicate ways.
            wrapper.activity.payWays.clear();
            wrapper.activity.payWays.addAll(list);
            wrapper.activity.showRepayWayDialog();
        }
    }
}
