package com.zt.publicmodule.core.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

/**
 * Arrival alert: the ring chosen in 设置 (else the default notification sound) and a short
 * vibration.
 */
public class AlertUtil {

    public static void playAlertSound(Context context) {
        // 设置 saves the ring as "title,uri"; an empty value is the default sound
        String ring = AdResultCache.getRemindRing();
        Uri uri = TextUtils.isEmpty(ring) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                : Uri.parse(ring.substring(ring.lastIndexOf(',') + 1));
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 500, 300, 500}, -1);
        }
    }
}
