/*
 * Main-thread Handler that reads an authorization result map posted as message 2. It shows a toast
 * when the status check fails, and otherwise extracts the auth_code value from the result string.
 */
package com.fenvolin.bus.memodule.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zt.publicmodule.core.util.ToastUtil;

import java.util.HashMap;

class AuthResultHandler extends Handler {
    final UserInfoActivity activity;

    AuthResultHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value fall through the switch untouched.
        switch (msg.what) {
            case 2: {
                // msg.obj must be a HashMap of strings; the cast is unchecked, so any other object
                // fails here.
                HashMap<String, String> res = (HashMap) msg.obj;
                String resultStatus = res.get("resultStatus");
                // 判断resultStatus 为“9000”则代表授权成功
                if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("9000")) {
                    // 从结果中截取 auth_code
                    String result = res.get("result");
                    if (!TextUtils.isEmpty(result)) {
                        // The code is the text between the end of "auth_code=" and the start of
                        // "&scope", e.g. "a=1&auth_code=XY&scope=z" gives indices 14 to 16, which
                        // is "XY".
                        String authId = result.substring(
                                result.indexOf("auth_code=") + "auth_code=".length(),
                                result.indexOf("&scope"));
                    }

                } else {
                    // 其他状态值则为授权失败
                    ToastUtil.show("授权失败");
                }
                break;
            }
        }
    }
}
