/*
 * Handles a start intent that carries a BusLine under "line" and a stop name under "stopName". It
 * first raises the local query count for that line and stop. When the stored user has a phone, it
 * reads the collected record back and assembles its phone, ids, city code and query statistics
 * into a JSON object under a "data" array. The city code is fixed at "0792". Each start gets the
 * shared DatabaseHelper and closes it at the end.
 */
package com.fenvolin.bus.homemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.util.TraceLogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class CollectedUpateService  extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        TraceLogUtil.log("CollectedUpateService", "CollectedUpateService is onCreate");
    }

    @Override
    public void onDestroy() {
        TraceLogUtil.log("CollectedUpateService", "CollectedUpateService is onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {

        String cityCode = "0792";
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(CollectedUpateService.this);
        BusDatabaseHelper dao = new BusDatabaseHelper(dbHelper);
        // The user is read before the null-intent check, so the database is queried even when the
        // early return below follows.
        String phone = dao.getUser().getPhone();
        if (intent == null) {
            return;
        }

        BusLine busLine = intent.getParcelableExtra("line");
        String currentStopName = intent.getStringExtra("stopName");
        TraceLogUtil.log("CollectedUpateService", "CollectedUpateService receive the busline = " + busLine.getLineName()+" currentStopName = "+currentStopName);
        // The query count is updated whether or not a phone is stored.
        DatabaseDao.updateQueryTimes(dbHelper, busLine.getLineId(), currentStopName, cityCode);

            try {
                // An empty phone skips building the record.
                if(!phone.equals("")){
                    final BusLineCollected collect = DatabaseDao.getCollected(dbHelper, busLine.getLineId(), currentStopName, cityCode);
                    JSONObject collectObj = new JSONObject();
                    JSONArray array = new JSONArray();
                    JSONObject timeObj = new JSONObject();
                    // One entry with the collected record's own phone, ids, city code, query count
                    // and last query time.
                    timeObj.put("phone", collect.getPhone());
                    timeObj.put("lineId", collect.getLineId());
                    timeObj.put("stopId", collect.getStopId());
                    timeObj.put("cityCode", collect.getCityCode());
                    timeObj.put("queryTimes", collect.getQueryTimes());
                    timeObj.put("lastQueryTime", collect.getLastQueryTime());
                    array.put(timeObj);
                    collectObj.put("data", array);
                }
            }catch (Exception e){
                // Any exception in the JSON step is only logged, so execution still reaches the
                // close below.
                e.printStackTrace();
            }

        // Closes the helper obtained at the start of this call.
        dbHelper.close();
    }
}
