/*
 * Wheel-picker listener for the advance-station reminder setting. On finish it turns the chosen
 * label into an index through the activity, persists that index with AdResultCache and updates the
 * reminder label. Selection changes and cancel are ignored.
 */
package com.fenvolin.bus.memodule.ui;

import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.widget.wheelpicker.ISlideUpWheelPickerListener;

class AdvanceStationPickerListener implements ISlideUpWheelPickerListener {
    final SettingSoftActivity activity;

    AdvanceStationPickerListener(SettingSoftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(final String result, int position) {
        int index = activity.stationToIndex(result);
        // The index is saved before the label branches, so any value stationToIndex returns is
        // stored, even though only 0 to 3 change the text.
        AdResultCache.saveRemindStation(index);
        if (index == 0) {
            activity.remindText.setText("不提前");
        } else if (index == 1) {
            activity.remindText.setText("提前1站");
        } else if (index == 2) {
            activity.remindText.setText("提前2站");
        } else if (index == 3) {
            activity.remindText.setText("提前3站");
        }
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onCancel() {

    }
}
