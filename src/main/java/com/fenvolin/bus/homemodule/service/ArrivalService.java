/*
 * Foreground service that runs one ArrivalRunnable for each collected line and stop. Each start
 * intent carries a BusLineCollected under "remind" and toggles that reminder: the first start for
 * a lineId+stopId key submits a runnable to a fixed thread pool, and the next start for the same
 * key cancels it. activeCount counts the open reminders. At zero the service stops itself;
 * otherwise it goes to the foreground and holds a wake lock. The static activeCount, futures and
 * dbHelper are shared with the runnables, which read activeCount to know when to quit.
 */
package com.fenvolin.bus.homemodule.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.util.DeviceUtil;
import com.zt.publicmodule.core.util.ServiceUtil;
import com.zt.publicmodule.core.util.TraceLogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 候车提醒的后台service
 */
@SuppressLint("NewApi")
public class ArrivalService extends Service {
    public static String actionName = "com.edcsc.wbus.ArrivalService.action";

    /**
     * Acquired each time the service enters the foreground and released in onDestroy.
     */
    public static PowerManager.WakeLock wakeLock;
    public static DatabaseHelper dbHelper;
    /**
     * Number of reminders started and not yet toggled off; it also becomes the index for each new
     * runnable's notice id.
     */
    public static int activeCount ;
    /**
     * Futures keyed by lineId followed directly by stopId; the concurrent map lets runnables and
     * the service share it across threads.
     */
    public static Map<String,Future> futures = new ConcurrentSkipListMap<>();
    /**
     * 所有线路的提醒管理
     */
    public ExecutorService executor;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        TraceLogUtil.log("ArrivalService","--------onCreate");
        if (executor == null) {
            // The pool size limits how many reminders poll at once; further submitted runnables
            // wait in the pool's queue until a thread frees up.
            executor = Executors.newFixedThreadPool(ActivityStack.threadPoolSize);
        }
        if (dbHelper == null) {
            dbHelper = DatabaseHelper.getInstance(this);
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if(executor!=null){
            // shutdown accepts no new tasks but does not stop running loops; they exit because
            // activeCount is set to 0 right after.
            executor.shutdown();
        }
        activeCount = 0;
        futures.clear();
        DeviceUtil.releaseWakeLock(wakeLock);
        stopForeground(true);
        ServiceUtil.onServiceDestroyed(this,ArrivalService.class);
        TraceLogUtil.log("ArrivalService","the arrivalService is ondestory ");
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        TraceLogUtil.log("ArrivalService","---------onStart");
        if (intent == null) {
            // A null intent carries no reminder, so there is nothing to toggle.
            return;
        }

        BusLineCollected busLine = intent.getParcelableExtra("remind");
        // The key is the two ids joined with no separator, for example line "12" and stop "34"
        // give "1234".
        String threadId = busLine.getLineId() + busLine.getStopId();
        TraceLogUtil.log("ArrivalService","collect threadId = "+threadId);
        if(!futures.containsKey(threadId)){
            activeCount++;
            // The index is the count after incrementing, so the first reminder gets 1 and the
            // second gets 2.
            ArrivalRunnable runnable = new ArrivalRunnable(getApplicationContext(), busLine, dbHelper, activeCount);
            Future future = executor.submit(runnable);
            futures.put(threadId,future);
        }else {
            Future future = futures.get(threadId);
            // cancel(true) drops a queued runnable or interrupts one that is running, then the key
            // is freed for a later start.
            future.cancel(true);
            futures.remove(threadId);
            activeCount--;
        }
        // Turning off the last reminder stops the service; otherwise each start re-enters the
        // foreground with the same notification.
        if(activeCount<=0){
            stopSelf();
        }else{
            startForegroundService();
        }
        TraceLogUtil.log("ArrivalService","currentCounts:"+activeCount);
    }


    /**
     * 构建通知
     */
    public Notification buildNotification(Context ctx, String title, String content) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification.Builder(Context) and getNotification are the older builder API, used here
        // without a channel.
        Notification.Builder builder = new Notification.Builder(this);

        // 设置点击通知后的动作
        Intent intent = new Intent();
        intent.setClassName(ctx, AppContextHolder.getMainActivityName());
        // A tap opens the main activity whose class name AppContextHolder supplies.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(pi);

        Notification n = builder.getNotification();
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // Besides returning the notification, this also posts it under id 1; the foreground call
        // shows it under its own id.
        nm.notify(1, n);
        return n;
    }

    public void startForegroundService() {
        startForeground(273, buildNotification(this,"候车提醒已开启","保持后台运行,请不要手动关闭"));
        // The current lock is passed in and the returned one is kept in the static field, so
        // onDestroy can release it.
        wakeLock = DeviceUtil.acquireWakeLock(this, wakeLock, getClass().getCanonicalName());
    }

}
