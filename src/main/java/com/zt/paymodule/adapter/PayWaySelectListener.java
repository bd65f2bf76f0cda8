/*
 * Makes the clicked pay way the only selected one. It clears the flag on every entry in the
 * adapter's list, then sets it at the stored position, then notifies the adapter so rows redraw.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;

import java.util.Iterator;

class PayWaySelectListener implements View.OnClickListener {
    final PayWayAdapter adapter;
    final int position;

    PayWaySelectListener(PayWayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Iterator<PayWayBody> iterator = adapter.payWays.iterator();
        while (iterator.hasNext()) {
            PayWayBody temp = iterator.next();
            temp.setSelected(false);
        }
        adapter.payWays.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
    }
}
