/*
 * Reports a repayment result on the record detail screen; on success it toasts, posts a
 * ClientEvent with the record's trade number on the default EventBus, stores status 100 in the
 * intent and updates the shown status.
 */
package com.zt.paymodule.activity;

import com.zt.paymodule.model.PayInterface;
import com.zt.paymodule.model.TakeBusRecord;
import com.zt.publicmodule.core.model.ClientEvent;
import com.zt.publicmodule.core.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class PayCallback implements PayInterface {

    final TakeBusRecordDetailActivity activity;

    PayCallback(TakeBusRecordDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onFailed() {
        ToastUtil.show("支付失败");
    }

    @Override
    public void onSuccess() {
        ToastUtil.show("支付成功");
        TakeBusRecord record = (TakeBusRecord) activity.getIntent().getSerializableExtra("TakeBusRecord");
        EventBus.getDefault().post(new ClientEvent("repay_take_bus_order_suc", record.getOutTradeNo()));
        // Writing status into the intent keeps later getIntent reads consistent with the updated
        // display.
        activity.getIntent().putExtra("status", 100);
        activity.updatePayStatus(100);
    }
}
