package com.jalrodex.TQR.ridingcodelib.callback;

/**
 * Answer of a riding-code request: the body of a 200 reply, or the failure.
 */
public interface Callback {

    void onSuccess(String response);

    void onFailure(Exception exception);
}
