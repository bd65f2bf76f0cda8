/*
 * Reads the "l" array from a station query reply and builds one BusStationDetail per entry,
 * holding the line name and each direction's id, next station and distance. Each entry is
 * classified by its two ids, and the list then replaces the rows in the activity's stopAdapter. An
 * array that yields no rows brings up a notice that the station has no vehicle data.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;
import android.widget.Toast;

import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.model.BusStationDetail;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.widget.NoticeDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站点查询的回调
 */
class BusStopDetailCallback extends BaseNetCallback{

    final BusStopDetailActivity activity;
    BusStopDetailCallback(BusStopDetailActivity activity,Context context){
        super(context);
        this.activity=activity;
    }
    @Override
    protected void onFailure(NetResponseError error, String errorInfoJson) {
        super.onFailure(error, errorInfoJson);
        // Null or empty error text shows no toast; the base handling has already run either way.
        if (errorInfoJson!=null&&!errorInfoJson.equals(""))
            Toast.makeText(activity,errorInfoJson,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(NetResponseResult result) {
        // If the reply has no "l" array, the exception is printed and jsonArray stays null, so the
        // adapter keeps its old rows and no notice is shown.
        JSONArray jsonArray = null;
        try {
            jsonArray = result.getJsonObject().getJSONArray("l");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        List<BusStationDetail> lineList = new ArrayList<>();
        if (jsonArray!=null){
            // An empty array clears the old rows and shows the notice before returning.
            if (jsonArray.length()==0){
               activity.stopAdapter.setData(lineList);
               activity.stopAdapter.notifyDataSetChanged();
               NoticeDialog.show(getContext(), "该站点无车辆数据");
               return;
            }

            try {
                // A JSONException on any entry ends the loop, but the rows built before it are
                // still shown.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    BusStationDetail busStationDetail = new BusStationDetail();
                    busStationDetail.setLineName(object.optString("n"));
                    busStationDetail.setUpLineId(object.optString("0i"));
                    busStationDetail.setUpLineNextStationName(object.optString("0ns"));
                    // Missing keys give "" for the optString fields and 0 for the optInt
                    // distances, so an entry is not dropped for lacking a field.
                    busStationDetail.setUpLineDistance(object.optInt("0nb"));
                    busStationDetail.setDownLineId(object.optString("1i"));
                    busStationDetail.setDownLineNextStationName(object.optString("1ns"));
                    busStationDetail.setDownLineDistance(object.optInt("1nb"));
                    // If both ids are normal, the type is "2". Otherwise, if either id is special,
                    // the type is "1"; if neither holds, the type is left unset. For example, a
                    // normal up id with a special down id fails the first test and becomes "1".
                    if (LineIdUtils.isNormalId(busStationDetail.getUpLineId()) && LineIdUtils.isNormalId(busStationDetail.getDownLineId())) {
                        busStationDetail.setType("2");
                    } else if (LineIdUtils.isSpecialId(busStationDetail.getUpLineId()) || LineIdUtils.isSpecialId(busStationDetail.getDownLineId())) {
                        busStationDetail.setType("1");
                    }
                    lineList.add(busStationDetail);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.stopAdapter.setData(lineList);
            activity.stopAdapter.notifyDataSetChanged();
            if(activity.stopAdapter.getCount()==0){
                NoticeDialog.show(getContext(), "该站点无车辆数据");
            }
        }
    }
}
