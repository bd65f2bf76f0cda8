/*
 * Shows the pay mode entries listed in the channel configuration JSON. Each object with payConf
 * "1" reveals chuzhi_mode, each with "2" reveals pay_mode, and other objects are ignored.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;
import android.view.View;

import com.zt.paymodule.R;

import org.json.JSONArray;
import org.json.JSONException;

class PayModeRenderTask implements Runnable {

    final ChannelConfListCallback parent;
    final Object json;

    PayModeRenderTask(ChannelConfListCallback parent, Object json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONArray array = new JSONArray((String) json);
            int i = 0;
            // isNull is also true past the end of the array, so the loop stops at the end or at
            // the first null entry.
            while (!array.isNull(i)) {
                if (TextUtils.equals(array.getJSONObject(i).optString("payConf"), "1")) {
                    parent.activity.findViewById(R.id.chuzhi_mode).setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(array.getJSONObject(i).optString("payConf"), "2")) {
                    parent.activity.findViewById(R.id.pay_mode).setVisibility(View.VISIBLE);
                }
                i++;
            }
        } catch (JSONException e) {
            // Malformed text or a non-object entry lands here; views already revealed stay visible
            // and later entries are skipped.
            e.printStackTrace();
        }
    }
}
