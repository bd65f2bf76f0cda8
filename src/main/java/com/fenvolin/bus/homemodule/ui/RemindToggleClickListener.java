/*
 * Toggles the sound list and keeps the default ring view in step with it.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

/**
 * 切换铃声按钮
 */
class RemindToggleClickListener implements View.OnClickListener{

    final RemindSettingsActivity activity;
    RemindToggleClickListener(RemindSettingsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.soundListView.setVisibility(activity.soundListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Visibility is checked after the toggle, so the new state decides; a hidden list always
        // hides the default ring view.
        if (activity.soundListView.getVisibility() == View.GONE) activity.defaultRingView.setVisibility(View.GONE);
        // When the list opens, the default ring view shows only if a sound other than the default
        // label is chosen. For example, after RemindDefaultClickListener sets the default label,
        // the view stays hidden.
        if (activity.soundListView.getVisibility() == View.VISIBLE && "默认提示音".equals(activity.soundNameView.getText()))
            activity.defaultRingView.setVisibility(View.GONE);
        if (activity.soundListView.getVisibility() == View.VISIBLE && !"默认提示音".equals(activity.soundNameView.getText()))
            activity.defaultRingView.setVisibility(View.VISIBLE);
    }
}
