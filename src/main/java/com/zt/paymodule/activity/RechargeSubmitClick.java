/*
 * Submits a recharge for the amount set by RechargeItemClickListener, through the presenter call
 * that matches the channel id of the selected payment way.
 */
package com.zt.paymodule.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belrifen.lib.model.body.PayWayBody;

class RechargeSubmitClick implements View.OnClickListener {

    final BelriFenRechargeActivity activity;

    RechargeSubmitClick(BelriFenRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // chargeValue is sent as it stands, because this click does not check that an amount was
        // picked.
        Log.d(BelriFenRechargeActivity.TAG, "rechargeValue = "  +this.activity.chargeValue);
        // The selected position indexes payWays, so the adapter and the list must describe the
        // same entries.
        int i = this.activity.payWayAdapter.getSelectedPosition();
        // Routing by channel id: "6" goes to H5 recharge, "1" to the Alipay recharge, and "2" to the CMB
        // recharge.
        if (((PayWayBody) this.activity.payWays.get(i)).getChannelId().equals("6")) {
            this.activity.presenter.rechargeWeixinH5(this.activity.chargeValue);
            return;
        }

        if (((PayWayBody)this.activity.payWays.get(i)).getChannelId().equals("1")) {
            this.activity.presenter.recharge(this.activity.chargeValue);
            return;
        }

        if (((PayWayBody)this.activity.payWays.get(i)).getChannelId().equals("2")) {
            this.activity.presenter.rechargeCmb(this.activity.chargeValue, "http://golden:8888/recharge");
            return;
        }

        // An unmatched channel id closes the waiting dialog and shows an unavailable toast with
        // duration 0, which is Toast.LENGTH_SHORT.
        this.activity.waitingDialog.dismiss();
        Toast.makeText(this.activity, "暂时不可用", 0).show();
    }
}
