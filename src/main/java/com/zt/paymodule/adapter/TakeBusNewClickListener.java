/*
 * Click handler that switches to one tab of TakeBusNewActivity. It starts that screen with the
 * stored tab name, then finishes the adapter's activity. Last, it posts a "select_take_bus_tab"
 * ClientEvent with the same name on the default EventBus.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.zt.paymodule.activity.TakeBusNewActivity;
import com.zt.publicmodule.core.model.ClientEvent;

import org.greenrobot.eventbus.EventBus;

class TakeBusNewClickListener implements View.OnClickListener {

    final JalrodexCardPackAdapter adapter;
    final String tabName;

    TakeBusNewClickListener(JalrodexCardPackAdapter jalrodexCardPackAdapter, String str) {
        this.adapter = jalrodexCardPackAdapter;
        this.tabName = str;
    }

    @Override
    public void onClick(View view) {
        TakeBusNewActivity.start(adapter.activity, tabName);
        adapter.activity.finish();
        EventBus.getDefault().post(new ClientEvent("select_take_bus_tab", tabName));
    }
}
