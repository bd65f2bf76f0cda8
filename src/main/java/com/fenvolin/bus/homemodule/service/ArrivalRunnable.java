/*
 * Polls the live buses of one collected line and stop every 10 seconds while the reminder for it
 * stays open in the local database, and hands each response to ArrivalNoticeCallback.
 * ArrivalService submits one instance per line and stop to its thread pool. The loop ends when the
 * service's activeCount is 0, when the reminder is found closed, or when the callback clears
 * running after its second notice.
 */
package com.fenvolin.bus.homemodule.service;

import android.content.Context;

import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.fenvolin.bus.homemodule.nearby.NotificationHelper;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.User;
import com.zt.publicmodule.core.util.DateTimeUtils;
import com.zt.publicmodule.core.util.TraceLogUtil;

import java.util.ArrayList;

public class ArrivalRunnable implements Runnable {


    /**
     * Pause in milliseconds between two polls; it runs after each request is issued, whether or
     * not that request failed.
     */
    private long sleepMillis = 10000;
    /**
     * Base for this runnable's notice id; the constructor adds the index given by the service.
     */
    private int noticeId = 1000;
    private Context context;
    /**
     * Cleared either by run when the reminder is closed or by the callback after the second
     * notice.
     */
    boolean running = true;
    int noticeCount = 0;


    BusLineCollected busLine;

    protected DatabaseHelper helper;


    public ArrivalRunnable(Context context, BusLineCollected busLine,DatabaseHelper helper, int index) {
        this.context = context;
        this.busLine = busLine;
        this.helper = helper;
        // The service passes its new activeCount, so the third reminder started gets 1000 + 3 =
        // 1003.
        this.noticeId += index;
        notifiedCarIds = new ArrayList<>();
    }

    /**
     * Car ids already announced; the callback checks and fills this list so each car is announced
     * once per runnable.
     */
    ArrayList<String> notifiedCarIds ;

    /**
     * @Title: loadDatas
     * @Description: 加载数据
     */

    public void loadDatas() {
        //第一步：调用接口，获取线路的公交信息列表
        String currentTime = ""+ DateTimeUtils.getCurrentTime();
        // The time is taken before the request and stored in the callback, which passes it to the
        // parser with the response.
        ArrivalNoticeCallback netCallback = new ArrivalNoticeCallback(this,context, true, currentTime);
        BusApi.getInstance().requestDetail(busLine.getLineId(),netCallback);
    }


    //发送通知
    public void sendNotice(int noticeType) {

        // noticeId + noticeType is integer addition before any string joining, so 1003 and 10100
        // give "11103,lineId,stopId".
        String noticeKey = noticeId + noticeType + "," +busLine.getLineId() + "," + busLine.getStopId();
        TraceLogUtil.log("ArrivalThread", "notification noticeId = " + noticeKey);
        ActivityStack.noticeMap.containsKey(noticeKey);

        int id = NotificationHelper.showNotification(context,busLine,noticeType);
        // Kept as "notificationId,lineId,stopId", so turning the reminder off cancels the notice
        ActivityStack.remindMap.put(id + "," + busLine.getLineId() + "," + busLine.getStopId(), busLine);
    }



    @Override
    public void run() {
        while (running) {
            // ArrivalService sets activeCount to 0 in onDestroy, so every loop quits here at its
            // next pass.
            if(ArrivalService.activeCount==0){
                break;
            }
            BusDatabaseHelper dao = new BusDatabaseHelper(helper);
            // Reads the stored user on each pass; an empty phone is replaced by "0" as the owner
            // key for the reminder lookup.
            User user = dao.getUser();
            //1.先从本地计算有无此车站的再次更新
            boolean update = DatabaseDao.isRemindOpen(helper, busLine.getLineId(), busLine.getCurrentStopName(), busLine.getCityCode(), user.getPhone().equals("") ? "0" : user.getPhone());
            if (update) {
                try {
                    //根据线路的id获取busOrder
                    loadDatas();
                } catch (Exception e) {
                    // A failed request is only logged, so the loop keeps polling and still sleeps
                    // before the next try.
                    e.printStackTrace();
                }

                try {
                    Thread.sleep(sleepMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // The reminder is no longer open, so this runnable ends and sends no more
                // requests.
                running = false;
                break;
            }
        }

    }


}
