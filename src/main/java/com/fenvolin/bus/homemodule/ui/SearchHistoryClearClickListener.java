/*
 * Clears the search history. The toast appears on every click, but the list adapter is emptied and
 * the label changed only when DatabaseDao.deleteAll reports success.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.widget.Toast;

import com.zt.publicmodule.core.database.DatabaseDao;

class SearchHistoryClearClickListener implements View.OnClickListener{

    final SearchPoiActivity activity;
    SearchHistoryClearClickListener(SearchPoiActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "清除数据", Toast.LENGTH_SHORT).show();
        if (DatabaseDao.deleteAll(activity.database)) {
            activity.poiAdapter.clear();
            activity.clearHistoryView.setText("暂无历史记录");
        }
    }
}
