/*
 * For a start intent whose "flag" extra is "resgiter", takes every locally collected stop for the
 * fixed city code and makes a copy of each. The copy is stamped with the current user's phone and
 * marked as uploaded and not deleted, and it is written back to the database. The copies are then
 * assembled into a JSON object with a "data" array. Any other flag, including "login", only opens
 * and closes the database.
 */
package com.fenvolin.bus.homemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GetDataService extends Service {

    /**
     * Reloaded from the database on every start; both the copies and the JSON entries use its
     * phone.
     */
    private User user;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null) {
            return;
        }
        // A missing extra makes flag null, and the equals call below then throws.
        String flag = intent.getStringExtra("flag");
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(GetDataService.this);
        BusDatabaseHelper dao = new BusDatabaseHelper(dbHelper);
        user = dao.getUser();
        String cityCode = "0792";
        // Holds only when flag is exactly "resgiter"; the first test adds nothing once the second
        // is true.
        if (!flag.equals("login") && flag.equals("resgiter")) {
            //1.获取本地的所有收藏站点
            List<BusLineCollected> logCollects = DatabaseDao.getCollectedLines(dbHelper, cityCode);
            List<BusLineCollected> uploadlist = new ArrayList<BusLineCollected>();
            if (logCollects.size() > 0) {
                for (int i = 0; i < logCollects.size(); i++) {
                    BusLineCollected collect = logCollects.get(i);
                    // Builds a fresh object instead of changing the loaded one; most fields are
                    // copied, while phone, upload, isDeleted and cityCode are set here.
                    BusLineCollected upload = new BusLineCollected();
                    upload.setBusLine(collect.getBusLine());
                    upload.setCurrentStopName(collect.getCurrentStopName());
                    upload.setDirection(collect.getDirection());
                    upload.setJingdu(collect.getJingdu());
                    upload.setLastQueryTime(collect.getLastQueryTime());
                    upload.setLineId(collect.getLineId());
                    upload.setOrder(collect.getOrder());
                    upload.setPhone(user.getPhone());
                    upload.setQueryTimes(collect.getQueryTimes());
                    upload.setStopId(collect.getStopId());
                    // Marked uploaded (1) and not deleted (0) before being written back.
                    upload.setUpload(1);
                    upload.setIsDeleted(0);
                    upload.setCityCode(cityCode);
                    upload.setWeidu(collect.getWeidu());
                    uploadlist.add(upload);
                    // Rows are written one by one inside the loop, so a failure partway leaves the
                    // earlier rows already updated.
                    DatabaseDao.updateCollected(dbHelper, upload);
                }
            }
            // An empty collection list builds no JSON.
            if (uploadlist.size() > 0) {
                JSONObject collectObj = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    String phone = user.getPhone();
                    for (int j = 0; j < uploadlist.size(); j++) {
                        BusLineCollected collect = uploadlist.get(j);
                        JSONObject cobj = new JSONObject();
                        // Each entry takes the current user's phone and the fixed city code, not
                        // values read from the row.
                        cobj.put("phone", phone);
                        cobj.put("lineId", collect.getLineId());
                        cobj.put("stopId", collect.getStopId());
                        cobj.put("stopName",collect.getCurrentStopName());
                        cobj.put("jingDu", collect.getJingdu());
                        cobj.put("weiDu", collect.getWeidu());
                        cobj.put("cityCode", cityCode);
                        cobj.put("busOrder", collect.getOrder());
                        cobj.put("lastQueryTime", collect.getLastQueryTime());
                        cobj.put("queryTimes", collect.getQueryTimes());
                        array.put(cobj);
                        // Put again on every pass with the same array, so the result equals one
                        // put after the loop.
                        collectObj.put("data", array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a JSON error the service stops itself, but the close below still runs in
                    // this call.
                    stopSelf();
                }
            }

        }
        // Reached on every path after the null-intent check, whatever the flag was.
        dbHelper.close();
    }
}
