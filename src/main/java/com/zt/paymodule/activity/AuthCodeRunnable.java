/*
 * Builds a BusAuthModel from the sign string and the JPush registration id, runs it through
 * Alipay's InsideOperationService, and copies the auth_code parameter from the returned "result"
 * text into TakeBusActivity.cardNumber, which ThirdAuthClickListener later sends. It runs on the
 * thread started by AuthCodeCallback. A null result does nothing, and any Exception ends the run
 * with a printed stack trace.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.zt.publicmodule.core.Constant;

import org.json.JSONObject;

/**
 * 刷卡乘车 - 认证成功之后的执行
 */
class AuthCodeRunnable implements Runnable{

    final AuthCodeCallback activity;
    final String s;

    AuthCodeRunnable(AuthCodeCallback activity, String s) {
        this.activity = activity;
        this.s = s;
    }

    @Override
    public void run() {
        try {
            String deviceId = JPushInterface.getRegistrationID(activity.activity.activity.getApplicationContext());
            BusAuthModel busAuthModel = new BusAuthModel();
            busAuthModel.setAuthBizData(s);
            busAuthModel.setPushDeviceId(deviceId);
            busAuthModel.setThirdPartyApp(true);
            busAuthModel.setTrojan(false);
            busAuthModel.setPrisonBreak(false);
            busAuthModel.setOpenAuthLogin(false);

            OperationResult result = InsideOperationService.getInstance().startAction
                    (Constant.AppContextHolder.getApplication().getApplicationContext(), busAuthModel);

            if (result != null) {
                Log.d("nick", result.toJsonString());
            }
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result.getResult());
                // The trailing "&" gives the last parameter a closing delimiter like the others,
                // so the indexOf below always finds an end.
                String str = jsonObject.optString("result") + "&";
                if(!str.contains("auth_code")) {
                    Log.e("nick", "auth_code not exist");
                    return;
                }
                // "&auth_code" is ten characters, so adding 11 also skips the "=". For
                // "a=1&auth_code=XYZ&", the start is 14, the next "&" is at 17, and the value is
                // "XYZ".
                int startIndex = str.indexOf("&auth_code") + 11;
                int endIndex = str.indexOf("&", startIndex);
                activity.activity.activity.cardNumber = str.substring(startIndex, endIndex);
                Log.d("nick", activity.activity.activity.cardNumber);
            }

        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
