/*
 * Opens the early-count picker. It stops any playing sound and hides the sound list and default
 * ring views. A new SlideUpWheelPicker then replaces activity.wheelPicker, is filled from
 * getEarlyCountOptions and shown, and is given a RemindPickerListener that reports back through
 * this object.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

import com.zt.publicmodule.core.widget.wheelpicker.SlideUpWheelPicker;

class RemindSettingsPickerClickListener implements View.OnClickListener{

    final RemindSettingsActivity activity;
    RemindSettingsPickerClickListener(RemindSettingsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.stopSound();
        activity.soundListView.setVisibility(View.GONE);
        activity.defaultRingView.setVisibility(View.GONE);
        activity.wheelPicker = new SlideUpWheelPicker(activity);
        activity.wheelPicker.setWheelPickerData(activity.getEarlyCountOptions());
        activity.wheelPicker.setShow();
        activity.wheelPicker.setiSlideUpWheelPickerListener(new RemindPickerListener(this));
    }
}
