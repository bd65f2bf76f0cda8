package com.jalrodex.TQR.accountcodelib.callback;

/**
 * Answer of a plain HTTP call: the body of a 200 reply, or the failure text.
 */
public interface HttpCallback {

    void onSuccess(HttpResult result);

    void onFail(String msg);
}
