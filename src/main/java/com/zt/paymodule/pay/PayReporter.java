/*
 * Lazily created singleton wrapping one WeChat IWXAPI built from the application context.
 * sendPayRequest converts an order object to JSON and registers the app id read from that JSON. It
 * then checks that WeChat is installed and supports the API, fills a PayReq from the JSON fields
 * and sends it. A failed check shows a toast and stops without sending.
 */
package com.zt.paymodule.pay;

import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.util.JsonConverter;
import com.zt.publicmodule.core.util.WeChatConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReporter {

    private IWXAPI api;
    private static PayReporter instance = null;

    private PayReporter() {
        api = WXAPIFactory.createWXAPI(AppContextHolder.getApplication().getApplicationContext(), WeChatConfig.getAppId(AppContextHolder.getApplication()
                .getApplicationContext()));
    }

    /**
     * The instance is built on the first call; later calls return that same object.
     */
    public static PayReporter getInstance() {
        if (instance == null) {
            instance = new PayReporter();
        }
        return instance;
    }

    public void sendPayRequest(Object obj) {
        JSONObject jsonobject = new JSONObject();
        try {
            // If conversion throws, nothing is registered or sent.
            jsonobject = (JSONObject) JsonConverter.toJson(obj);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            return;
        }
        try {
            // optString does not throw on a missing key, so absent fields still produce a request
            // rather than an exception.
            String s = jsonobject.optString("appid");
            // The id registered here comes from the order JSON, which may differ from the one
            // passed to createWXAPI in the constructor.
            api.registerApp(s);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(AppContextHolder.getApplication().getApplicationContext(), "\u6CA1\u6709\u5B89\u88C5\u5FAE\u4FE1", 0)
                        .show();
                return;
            }
            if (!api.isWXAppSupportAPI()) {
                Toast.makeText(AppContextHolder.getApplication().getApplicationContext(), "\u5F53\u524D\u7248\u672C\u4E0D\u652F\u6301\u652F\u4ED8\u529F\u80FD", 0)
                        .show();
                return;
            }
            PayReq payreq = new PayReq();
            payreq.appId = s;
            payreq.partnerId = jsonobject.optString("partnerid");
            payreq.prepayId = jsonobject.optString("prepayid");
            payreq.nonceStr = jsonobject.optString("noncestr");
            payreq.timeStamp = jsonobject.optString("timestamp");
            payreq.packageValue = jsonobject.optString("packageValue");
            payreq.sign = jsonobject.optString("sign");
            api.sendReq(payreq);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
