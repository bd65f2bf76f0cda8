/*
 * Wheel-picker listener for the bus refresh interval. On finish it maps the picked position to a
 * label and a seconds value, then saves that value through BusDatabaseHelper.
 */
package com.fenvolin.bus.memodule.ui;

import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.widget.wheelpicker.ISlideUpWheelPickerListener;

class RefreshIntervalPickerListener implements ISlideUpWheelPickerListener {
    final SettingSoftActivity activity;

    RefreshIntervalPickerListener(SettingSoftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(final String result, int position) {
        // Zero means manual refresh. It is also what any position other than 1 or 2 saves, since
        // unmatched positions skip every case and leave the label unchanged.
        int interval = 0;
        switch (position) {
            case 0:
                activity.refreshText.setText("手动刷新");
                break;
            case 1:
                activity.refreshText.setText("自动刷新（10秒）");
                interval = 10;
                break;
            case 2:
                activity.refreshText.setText("自动刷新（15秒）");
                interval = 15;
                break;
        }
        // A new BusDatabaseHelper wraps the shared DatabaseHelper instance on each finished
        // choice.
        BusDatabaseHelper busDatabaseHelper = new BusDatabaseHelper(DatabaseHelper.getInstance(activity));
        busDatabaseHelper.saveRefreshInterval(interval);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onCancel() {

    }
}
