/*
 * On every start, ignoring the intent, reads three sets of collected-stop rows for the fixed city
 * code and handles each in turn. Rows from getUploadCollected become a JSON "data" array with full
 * details. Rows from getHistoryCollected become one with only ids, city code and coordinates. Rows
 * from getCollectedToUpdate are written back in one batch through updateCollectedList. The shared
 * DatabaseHelper is closed at the end.
 */
package com.fenvolin.bus.homemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.util.TraceLogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LoadService  extends Service{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        TraceLogUtil.log("LoadService","LoadService is onCreate");
    }

    @Override
    public void onDestroy() {
        TraceLogUtil.log("LoadService","LoadService is onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        String cityCode = "0792";
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(LoadService.this);
        BusDatabaseHelper dao = new BusDatabaseHelper(dbHelper);
        dao.getUser().getPhone();
        // Unlike the two later queries, this list is used without a null check.
        List<BusLineCollected> logCollects = DatabaseDao.getUploadCollected(dbHelper, cityCode);
        if(logCollects.size()>0){
            JSONObject collectObj = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                for(int j=0;j<logCollects.size();j++){
                    BusLineCollected collect = logCollects.get(j);
                    JSONObject cobj = new JSONObject();
                    // Full entry: owner phone, line and stop ids, city, coordinates, bus order,
                    // last query time, query count and stop name.
                    cobj.put("phone", collect.getPhone());
                    cobj.put("lineId",collect.getLineId());
                    cobj.put("stopId",collect.getStopId());
                    cobj.put("cityCode",collect.getCityCode());
                    cobj.put("jingDu",collect.getJingdu());
                    cobj.put("weiDu",collect.getWeidu());
                    cobj.put("busOrder",collect.getOrder());
                    cobj.put("lastQueryTime",collect.getLastQueryTime());
                    cobj.put("queryTimes",collect.getQueryTimes());
                    cobj.put("stopName",collect.getCurrentStopName());
                    array.put(cobj);
                }
                collectObj.put("data",array);
            } catch (JSONException e) {
                // A JSON error is only logged; the history and update steps below still run.
                e.printStackTrace();
            }

        }

        final List<BusLineCollected> collectList = DatabaseDao.getHistoryCollected(dbHelper,cityCode);
        // A null or empty result skips this block.
        if(collectList!=null&&collectList.size()>0){
            JSONObject collectObj;
            try {
                collectObj = new JSONObject();
                JSONArray array = new JSONArray();
                for(int j=0;j<collectList.size();j++){
                    BusLineCollected collect = collectList.get(j);
                    JSONObject cobj = new JSONObject();
                    // History entries carry only owner, ids, city and coordinates, with no order
                    // or query statistics.
                    cobj.put("phone", collect.getPhone());
                    cobj.put("lineId",collect.getLineId());
                    cobj.put("stopId",collect.getStopId());
                    cobj.put("cityCode",collect.getCityCode());
                    cobj.put("jingDu",collect.getJingdu());
                    cobj.put("weiDu",collect.getWeidu());
                    array.put(cobj);
                }
                collectObj.put("data",array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        List<BusLineCollected> updateCollections = DatabaseDao.getCollectedToUpdate(dbHelper, cityCode);
        // A null or empty result skips the write, so no batch call is made.
        if(updateCollections!=null&&updateCollections.size()>0){
            DatabaseDao.updateCollectedList(dbHelper, updateCollections);
        }
        // Closes the helper obtained at the start of this call.
        dbHelper.close();
    }
}
