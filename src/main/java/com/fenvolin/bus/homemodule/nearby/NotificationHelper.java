/*
 * Builds and posts an arrival notice for a collected bus line, playing an alert sound and
 * vibrating first. The title comes from the part of the line id after the first dash and the text
 * from buildContentText; tapping the notice opens the app's main activity. Each notice gets a
 * random id below 1000, which showNotification returns.
 */
package com.fenvolin.bus.homemodule.nearby;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.util.AlertUtil;
import com.zt.publicmodule.core.model.BusLineCollected;

import java.util.Random;

public class NotificationHelper {

    /**
     * Joins the current stop name, an optional earlier-stop count and a suffix picked by
     * nextStopAction; values other than 10100 and 10105 add no suffix. Example: stop name X,
     * earlier stop 2 and action 10100 give X提前2站即将到站.
     */
    private static String buildContentText(BusLineCollected collected, int nextStopAction) {
        StringBuilder contentString = new StringBuilder();
        contentString.append(collected.getCurrentStopName());

        int earilierStop = collected.getEarilierStop();
        if (earilierStop != 0) {
            contentString.append("提前");
            contentString.append(earilierStop);
        }

        String suffix = "";
        if (nextStopAction == 10100) {
            suffix = "站即将到站";
        } else if (nextStopAction == 10105) {
            suffix = "站到了";
        }
        contentString.append(suffix);
        return contentString.toString();
    }

    /** Shows the notice and returns its notification id. */
    public static int showNotification(Context context, BusLineCollected collected, int nextStopAction) {
        Notification.Builder builder = new Notification.Builder(context);

        Intent notificationIntent = new Intent();
        notificationIntent.setClassName(context, com.zt.publicmodule.core.Constant.AppContextHolder.getMainActivityName());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        if (!TextUtils.isEmpty(collected.getLineId())) {
            String[] lineInfo = collected.getLineId().split("-");
            // Example: A-B-C gives the title B, while A or A- leaves the title unset.
            if (lineInfo != null && lineInfo.length > 1 && !TextUtils.isEmpty(lineInfo[1])) {
                builder.setContentTitle(lineInfo[1]);
            }
        }
        builder.setContentText(buildContentText(collected, nextStopAction));

        //注意：这里必须设置setSmallIcon
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(contentIntent);
        AlertUtil.playAlertSound(context);
        AlertUtil.vibrate(context);
        Notification notification = builder.getNotification();

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Random rand = new Random();
        // Ids range from 0 to 999, and posting with an id that is already showing replaces that
        // notice.
        int notiId = rand.nextInt(1000);

        nm.notify(notiId, notification);
        return notiId;
    }

}
