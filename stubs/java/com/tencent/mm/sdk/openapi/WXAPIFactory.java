// Stand-in for the WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory). No WeChat here:
// the app reads as not installed and a request is not sent. Only a test may mark WeChat
// installed, through setWXAppInstalled, and read the request last handed over.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static boolean installed;
    private static PayReq lastSentReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return installed;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installed;
            }

            /** Hands the request to WeChat, which never answers here: the order stays unpaid. */
            @Override
            public boolean sendReq(PayReq req) {
                if (!installed) {
                    return false;
                }
                lastSentReq = req;
                return true;
            }
        };
    }

    /** Test hook: whether WeChat counts as installed (and supporting pay). */
    public static void setWXAppInstalled(boolean value) {
        installed = value;
    }

    /** Test hook: the last request handed to WeChat, or null. */
    public static PayReq lastSentReq() {
        return lastSentReq;
    }
}
