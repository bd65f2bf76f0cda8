/*
 * Opens TransPlanActivity from the JalrodexLinePlanAdapter's activity when a plan row is tapped,
 * passing the row position captured at bind time.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.ui.TransPlanActivity;

class LinePlanDetailClickListener implements View.OnClickListener {
    final JalrodexLinePlanAdapter adapter;
    final int position;

    LinePlanDetailClickListener(JalrodexLinePlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                TransPlanActivity.class);

        // Only the position extra carries row data; both stop-name extras are sent as empty
        // strings.
        intent.putExtra("position", position);
        intent.putExtra("startStopName", "");
        intent.putExtra("destStopName", "");

        adapter.activity.startActivity(intent);
    }
}
