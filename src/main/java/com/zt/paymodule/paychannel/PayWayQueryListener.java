/*
 * Receives the result of a pay-way query and, when the response is a PayWayVo, hands its body list
 * to a PayWayListRunnable on the owning view's activity UI thread. A failed query instead shows a
 * toast through the same PayWayView. The activity field is read when the callback fires, so a null
 * activity means the list is not posted.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.vo.PayWayVo;

import java.util.List;

class PayWayQueryListener implements OnAccountCodeListener {
    final PayWayView payView;

    PayWayQueryListener(PayWayView payView) {
        this.payView = payView;
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object responseObj) {
        Log.d(PayWayView.TAG, "queryPayWay(): resultCode = " + resultCode + ", resultMsg" + resultMsg);
        List payWays;
        // Any other response type is ignored with no toast and no UI update.
        if (responseObj instanceof PayWayVo) {
            payWays = ((PayWayVo) responseObj).getBody();
            Log.d(PayWayView.TAG, "payWays' size = " + payWays.size());
            if (this.payView.activity != null) {
                this.payView.activity.runOnUiThread(new PayWayListRunnable(this, payWays));
            }
        }
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(PayWayView.TAG, "queryPayWay(): resultCode = " + resultCode + ", resultMsg" + resultMsg);
        this.payView.showToast("获取充值渠道失败：网络错误");
    }
}
