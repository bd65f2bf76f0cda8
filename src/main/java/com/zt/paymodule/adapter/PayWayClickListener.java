/*
 * Records its row's position as the adapter's selected pay way, then notifies the adapter so rows
 * redraw with the new selection.
 */
package com.zt.paymodule.adapter;

import android.view.View;

class PayWayClickListener implements View.OnClickListener {
    final BelriFenPayWayAdapter adapter;
    final int position;

    PayWayClickListener(BelriFenPayWayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
