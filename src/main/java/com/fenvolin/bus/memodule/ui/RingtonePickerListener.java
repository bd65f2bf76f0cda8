/*
 * Wheel-picker listener for the reminder sound. It previews each highlighted entry and saves the
 * final choice with AdResultCache. Position 0 is the bundled default sound, and each later
 * position maps to ringtones.get(position - 1), so the list holds no entry for the default.
 */
package com.fenvolin.bus.memodule.ui;

import android.media.MediaPlayer;

import com.fenvolin.bus.memodule.R;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.model.RingEneity;
import com.zt.publicmodule.core.widget.wheelpicker.ISlideUpWheelPickerListener;

import java.util.List;

class RingtonePickerListener implements ISlideUpWheelPickerListener {
    final SettingSoftActivity activity;
    final List ringtones;

    RingtonePickerListener(SettingSoftActivity activity, List ringtones) {
        this.activity = activity;
        this.ringtones = ringtones;
    }

    @Override
    public void onFinished(final String result, int position) {
        String select;
        if (position == 0) {
            // The default is stored as an empty selection. Other choices are stored as
            // "title,data", e.g. title Bell with data /x/bell.ogg gives "Bell,/x/bell.ogg".
            select = "";
            activity.remindRingText.setText("默认提示音");
        } else {
            RingEneity info = (RingEneity) ringtones.get(position - 1);
            select = info.getTitle() + "," + info.getData();
            activity.remindRingText.setText(result);
        }
        AdResultCache.saveRemindRing(select);
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            activity.stopRing();
            // Any previous player is released before a fresh one is created from the raw resource,
            // freeing its media resources.
            if (activity.player != null) {
                activity.player.release();
            }
            activity.player = MediaPlayer.create(activity, R.raw.ms);
            activity.player.start();
            return;
        }
        RingEneity info = (RingEneity) ringtones.get(position - 1);
        activity.stopRing();
        // For a listed ringtone the existing player is reset and reused, so activity.player must
        // already exist on this path.
        activity.player.reset();
        // A failure in setDataSource, prepare or start is caught here and only printed, leaving
        // the preview silent.
        try {
            String data = info.getData();
            if (null != data) {
                activity.player.setDataSource(data);
            }
            activity.player.prepare();
            activity.player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {

    }
}
