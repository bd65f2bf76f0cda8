/*
 * Picks a ring from the sound list: it marks the ring selected, shows its title, saves it as the
 * ring record, and plays it through the activity's shared MediaPlayer.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.model.RingEneity;

class RingSelectItemClickListener implements AdapterView.OnItemClickListener{

    final RemindSettingsActivity activity;
    RingSelectItemClickListener(RemindSettingsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.defaultRingView.setVisibility(View.VISIBLE);
        RingEneity item = (RingEneity) activity.soundAdapter.getItem(position);
        activity.soundAdapter.selectRing(position);
        activity.soundNameView.setText(item.getTitle());
        activity.stopSound();
        // Playback is stopped and the player reset before a new source is set, since the shared
        // player may still hold the previous ring.
        activity.mediaPlayer.reset();
        try {
            String data = item.getData();
            if (data != null) {
                activity.mediaPlayer.setDataSource(data);
            }
            // The record is saved as "title,data" before prepare runs, so it persists even if
            // playback then throws. A null data is written as the text null.
            AdResultCache.saveRingRecord(item.getTitle()+","+data);
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
