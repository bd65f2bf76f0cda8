/*
 * Settings screen for the arrival reminder: it shows how many stations early to remind and which
 * ring sound to use, both read from AdResultCache, and offers a ring list and a wheel-picker
 * popup. onCreate builds the database helper and then calls initViews. initViews wires the click
 * listeners, fills the hidden ring list from RingManager, creates the MediaPlayer and the popup,
 * and refreshes the labels last. The player is stopped in onPause and released in onDestroy.
 */
package com.fenvolin.bus.homemodule.ui;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.RingAdapter;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.model.RingEneity;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.RingManager;
import com.zt.publicmodule.core.widget.wheelpicker.SlideUpWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class RemindSettingsActivity extends BaseActivity {

    TextView earlyCountView;
    TextView soundNameView;
    TextView defaultRingView;

    ListView soundListView;
    RingAdapter soundAdapter;

    MediaPlayer mediaPlayer;

    private BusDatabaseHelper ringDao;

    private View bottomFlag;
    private View dialogView;
    SlideUpWheelPicker wheelPicker;
    PopupWindow popupWindow;

    /**
     * Refreshes both labels from the cache. An early count of 0 shows the 不提前 text, and any other
     * count n shows n followed by 站, so 2 gives "2站". The ring setting is a comma-separated string
     * and only its first field is shown, so "A,B" displays "A". An empty or null setting leaves
     * the ring label unchanged.
     */
    private void updateLabels() {
        if (AdResultCache.getEarlyCount() != 0) {
            earlyCountView.setText(AdResultCache.getEarlyCount() + "站");//提前站数
        } else {
            earlyCountView.setText("不提前");//提前站数
        }
        if (!TextUtils.isEmpty(AdResultCache.getRingSetting())) {
            String[] split = AdResultCache.getRingSetting().split(",");
            soundNameView.setText(split[0]);//铃声
        }
    }

    public void initViews() {

        findViewById(R.id.set_earliy_count_layout).setOnClickListener(new RemindSettingsPickerClickListener(this));
        earlyCountView = findViewById(R.id.set_earliy_count);
        findViewById(R.id.set_sound_layout).setOnClickListener(new RemindToggleClickListener(this));
        soundNameView = findViewById(R.id.set_sound_name);

        defaultRingView = findViewById(R.id.defult_ringname);
        defaultRingView.setOnClickListener(new RemindDefaultClickListener(this));

        soundListView = findViewById(R.id.sound_listview);
        soundAdapter = new RingAdapter(this);
        soundListView.setAdapter(soundAdapter);
        List<RingEneity> rings = RingManager.getRings(this);
        soundAdapter.setRings(rings);
        soundAdapter.notifyDataSetChanged();
        // The ring list is already filled here but starts hidden.
        soundListView.setVisibility(View.GONE);

        // One player per activity; stopSound and onDestroy both work on this instance.
        mediaPlayer = new MediaPlayer();
        soundListView.setOnItemClickListener(new RingSelectItemClickListener(this));

        bottomFlag = findViewById(R.id.bottom_flag);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_wheel_layout, null);
        dialogView.findViewById(R.id.selected_dialog).setOnClickListener(new RingDialogDismissListener(this));

        // The guard keeps a repeat call of initViews from building a second popup. The popup spans
        // the full screen width in pixels, wraps its content height and is focusable.
        if (popupWindow == null) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            popupWindow = new PopupWindow(dialogView, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.wheel_style);
        }

        // Runs last, after earlyCountView and soundNameView have been found.
        updateLabels();

    }

    public List<String> getEarlyCountOptions() {
        List<String> options = new ArrayList<String>();
        options.add("不提前");
        options.add("提前1站");
        options.add("提前2站");
        options.add("提前3站");
        return options;
    }

    /**
     * Maps a picker label back to a station count: 提前1站 to 提前5站 give 1 to 5. Anything else gives
     * 0, which updateLabels shows as 不提前; that includes 不提前 itself and null, which the
     * constant-first equals handles.
     */
    public int parseEarlyCount(String area) {
        if ("提前1站".equals(area)) {
            return 1;
        } else if ("提前2站".equals(area)) {
            return 2;
        } else if ("提前3站".equals(area)) {
            return 3;
        } else if ("提前4站".equals(area)) {
            return 4;
        } else if ("提前5站".equals(area)) {
            return 5;
        } else {
            return 0;
        }
    }

    @Override
    protected void onTitleBack() {
        finish();
        super.onTitleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_set, false);
        setTitle("候车设置", "确定");
        ringDao = new BusDatabaseHelper(mContext);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * 停止音乐播放
     */
    final void stopSound() {
        // isPlaying throws IllegalStateException when the player is in an invalid state, for
        // example after release, so any failure is only logged.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        stopSound();
        super.onPause();
    }

}
