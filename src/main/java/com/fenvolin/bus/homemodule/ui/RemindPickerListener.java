/*
 * Receives the early-count wheel picker's outcome through the click listener that opened it. Only
 * a finished pick has an effect: the chosen text goes into earlyCountView and its parsed value is
 * saved to AdResultCache. Selecting or cancelling changes nothing.
 */
package com.fenvolin.bus.homemodule.ui;

import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.widget.wheelpicker.ISlideUpWheelPickerListener;

class RemindPickerListener implements ISlideUpWheelPickerListener{

    final RemindSettingsPickerClickListener opener;
    RemindPickerListener(RemindSettingsPickerClickListener opener){
        this.opener=opener;
    }
    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onFinished(String selected, int position) {
        opener.activity.earlyCountView.setText(selected);
        AdResultCache.saveEarlyCount(opener.activity.parseEarlyCount(selected));
    }

    @Override
    public void onCancel() {

    }
}
