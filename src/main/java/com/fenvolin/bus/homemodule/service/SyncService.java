/*
 * Each start stores the "lastModifyTime" extra and queues a message through MessageHandler with a
 * 1-second delay. When the message arrives, handleMessage calls syncSince with the stored time
 * unless it is null. The DatabaseHelper is obtained once per service instance; a new
 * BusDatabaseHelper is made on each start.
 */
package com.fenvolin.bus.homemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.util.MessageHandler;

@Deprecated
public class SyncService extends Service implements MessageHandler.HandlerCallback {
    BusDatabaseHelper dao = null;
    DatabaseHelper dbHelper;
    SyncService service;
    private String lastModifyTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * MessageHandler forwards its messages to this service's handleMessage.
     */
    Handler handler = new MessageHandler(this);

    @Override
    public void onStart(Intent intent, int startId) {

        // The lock guards the one-time lookup so a single helper serves this instance.
        synchronized (this) {
            if (dbHelper == null) {
                dbHelper = DatabaseHelper.getInstance(getApplicationContext());
            }
        }
        this.service = this;
        dao = new BusDatabaseHelper(dbHelper);
        // A null intent leaves the time null, so the delayed message then does nothing.
        lastModifyTime = intent != null ? intent.getStringExtra("lastModifyTime") : null;
        // A later start overwrites lastModifyTime, so a message still pending uses the newest
        // value.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public synchronized void syncSince(String lastModifyTime) {
    }

    @Override
    public void handleMessage(Message msg) {

        if (lastModifyTime != null) {
            syncSince(lastModifyTime);
        }
    }

}
