/*
 * Records the tapped recharge amount on the recharge screen and marks that amount as selected in
 * its adapter.
 */
package com.zt.paymodule.activity;

import android.view.View;
import android.widget.AdapterView;

class RechargeItemClickListener implements AdapterView.OnItemClickListener {

    final BelriFenRechargeActivity activity;

    RechargeItemClickListener(BelriFenRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.chargeAdapter.setSelectedPosition(position);
        // Invalidating makes the items redraw, so the new selection shows.
        this.activity.chargeAdapter.notifyDataSetInvalidated();
        this.activity.chargeValue = ((String)this.activity.chargeAdapter.getItem(position));
        // The unit suffix is replaced by two decimals, so an item "50元" yields "50.00", while an
        // item without the suffix stays unchanged.
        this.activity.chargeValue = this.activity.chargeValue.replace("元", ".00");
    }
}
