/*
 * Settings screen for the bus refresh interval, how many stops ahead to remind, and the arrival
 * ringtone. initValues reads the stored values into three labels. Each row opens a
 * SlideUpWheelPicker whose listener receives this activity, and the stored value is mapped back to
 * a wheel position. The screen also owns a MediaPlayer: both back paths stop it and onDestroy
 * releases it.
 */
package com.fenvolin.bus.memodule.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenvolin.bus.memodule.R;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.RingManager;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.RingEneity;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.wheelpicker.SlideUpWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class SettingSoftActivity extends BaseActivity {
    TextView refreshText;
    TextView remindText;
    TextView remindRingText;

    /**
     * Created in initValues; it is null before that and again after onDestroy releases it.
     */
    MediaPlayer player;

    /**
     * Any exception from isPlaying or stop is only logged, so leaving the screen is never blocked
     * by the player's state.
     */
    final void stopRing() {
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps "提前N站" to N for N from 1 to 5; any other string, including null, gives 0.
     */
    public int stationToIndex(String station) {
        if ("提前1站".equals(station)) return 1;
        if ("提前2站".equals(station)) return 2;
        if ("提前3站".equals(station)) return 3;
        if ("提前4站".equals(station)) return 4;
        if ("提前5站".equals(station)) return 5;
        return 0;
    }

    /**
     * Turns a stored interval into the refresh wheel's position: 0 gives 0, 10 gives 1 and 15
     * gives 2. Any other value falls back to position 0.
     */
    public int refreshModeToIndex(int mode) {
        switch (mode) {
            case 0:
                return 0;
            case 15:
                return 2;
            case 10:
                return 1;
        }
        return 0;
    }

    void initValues() {
        BusDatabaseHelper busDatabaseHelper = new BusDatabaseHelper(DatabaseHelper.getInstance(this));
        int refreshMode = busDatabaseHelper.getRefreshInterval();
        // Only 0, 10 and 15 have labels; any other stored interval leaves the label as the layout
        // set it.
        if (refreshMode == 0) {
            refreshText.setText("手动刷新");
        } else if (refreshMode == 10) {
            refreshText.setText("自动刷新（10秒）");
        } else if (refreshMode == 15) {
            refreshText.setText("自动刷新（15秒）");
        }

        int remind = AdResultCache.getRemindStations();
        // Values 0 to 3 match the remind wheel's four entries; any other value leaves the text
        // unchanged.
        if (remind == 0) {
            remindText.setText("不提前");
        } else if (remind == 1) {
            remindText.setText("提前1站");
        } else if (remind == 2) {
            remindText.setText("提前2站");
        } else if (remind == 3) {
            remindText.setText("提前3站");
        }


        String ring = AdResultCache.getRemindRing();
        // The stored ring is a comma-separated string whose first field is the title shown. For
        // "X,more" the label reads "X", and an empty or null value shows the default tone.
        if (TextUtils.isEmpty(ring)) {
            remindRingText.setText("默认提示音");
        } else {
            String[] sets = ring.split(",");
            remindRingText.setText(sets[0]);
        }


        // Created once per screen. The back handlers stop it, and it is released on destroy.
        player = new MediaPlayer();


    }

    public void showRefreshPicker() {
        List<String> titleList = new ArrayList<>();
        titleList.add("手动刷新");
        titleList.add("自动刷新（10秒）");
        titleList.add("自动刷新（15秒）");

        SlideUpWheelPicker wheelPicker = new SlideUpWheelPicker(this);
        wheelPicker.setWheelPickerData(titleList);
        wheelPicker.setShow();
        wheelPicker.setiSlideUpWheelPickerListener(new RefreshIntervalPickerListener(this));
        // The initial selection is read fresh from the database each time the picker opens.
        wheelPicker.setSelectedItemPosition(refreshModeToIndex(new BusDatabaseHelper(DatabaseHelper.getInstance(this)).getRefreshInterval()));

    }

    @Override
    protected void onTitleBack() {
        if (player != null) {
            stopRing();
        }
        super.onTitleBack();
    }

    public void showRemindPicker() {
        List<String> titleList = new ArrayList<>();
        titleList.add("不提前");
        titleList.add("提前1站");
        titleList.add("提前2站");
        titleList.add("提前3站");

        SlideUpWheelPicker wheelPicker = new SlideUpWheelPicker(this);
        wheelPicker.setWheelPickerData(titleList);
        wheelPicker.setShow();
        wheelPicker.setiSlideUpWheelPickerListener(new AdvanceStationPickerListener(this));
        // The stored stop count is used directly as the position, which works because entry N of
        // the list means N stops ahead.
        wheelPicker.setSelectedItemPosition(AdResultCache.getRemindStations());
    }

    void showRingPicker() {
        // Entry 0 is always the default tone, followed by one entry for each ring RingManager
        // returns, in the same order. The listener gets the same list to map a position back to a
        // ring.
        List<RingEneity> ringEneities = RingManager.getRings(this);
        List<String> titleList = new ArrayList<>();
        titleList.add("默认提示音");
        for (RingEneity r : ringEneities) {
            titleList.add(r.getTitle());
        }

        SlideUpWheelPicker wheelPicker = new SlideUpWheelPicker(this, "到站铃声提醒");
        wheelPicker.setWheelPickerData(titleList);
        wheelPicker.setShow();
        wheelPicker.setiSlideUpWheelPickerListener(new RingtonePickerListener(this, ringEneities));
        String ring = AdResultCache.getRemindRing();
        // When nothing is stored, or the stored title matches no ring, the selection is position 0
        // or the wheel's own default.
        if (TextUtils.isEmpty(ring)) {
            wheelPicker.setSelectedItemPosition(0);
        } else {
            String[] sets = ring.split(",");
            if (!TextUtils.isEmpty(sets[0])) {
                for (int i = 0; i < ringEneities.size(); i++) {
                    if (sets[0].equals(ringEneities.get(i).getTitle())) {
                        // 第 0 项是默认提示音，铃声从第 1 项开始
                        wheelPicker.setSelectedItemPosition(i + 1);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            stopRing();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and clears the field, so the null checks on the back paths skip
        // stopRing afterwards.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_softset, false);
        setTitleText("设置");

        refreshText = (TextView) findViewById(R.id.refres_text);
        remindText = (TextView) findViewById(R.id.remind_text);
        remindRingText = (TextView) findViewById(R.id.remind_ring_text);

        // Must run after the three labels are found, since it writes to them and creates the
        // player.
        initValues();

        findViewById(R.id.toRefresh).setOnClickListener(new SettingSoftFirstItemClickListener(this));
        findViewById(R.id.toRemind).setOnClickListener(new SettingSoftSecondItemClickListener(this));
        findViewById(R.id.toRemindRing).setOnClickListener(new SettingSoftThirdItemClickListener(this));
    }
}
