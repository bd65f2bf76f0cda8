/*
 * Network callback that parses live bus positions for the line id given at construction and has
 * the map activity draw them. A null or empty parse draws nothing and leaves existing markers as
 * they are. The showProgress flag goes to the base callback.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;

import com.zt.publicmodule.core.model.BusLive;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.net.ResponseParser;

import java.util.List;

class LineLocusLiveCallback extends BaseNetCallback{

    final LineLocusByMapActivity activity;
    final String lineId;
    LineLocusLiveCallback(LineLocusByMapActivity activity,Context context,boolean showProgress,String lineId){
        super(context,showProgress);
        this.activity=activity;
        this.lineId=lineId;
    }
    @Override
    public void onSuccess(NetResponseResult result) {
        List<BusLive> busLiveList = ResponseParser.parseBusLives(result,lineId);
        if (busLiveList!=null&&busLiveList.size()>0){
            activity.drawBusMarkers(busLiveList);
        }
    }
}
