/*
 * Shows a real-name failure toast on the UI thread. With no connection it reports a network error
 * instead of the server message; otherwise the message is appended, so "x" shows as "实名失败：x".
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.net.NetworkUtils;
import com.zt.publicmodule.core.util.ToastUtil;

/**
 * 当认证失败之后，获取到认证失败之后的失败消息
 */
class RealNameErrorRunnable implements Runnable{

    final RealNameAuthCallback activity;
    final String message;

    RealNameErrorRunnable(RealNameAuthCallback activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isConnected(activity.activity)) {
            ToastUtil.show("实名失败：网络异常");
        } else {
            ToastUtil.show("实名失败：" + message);
        }
    }
}
