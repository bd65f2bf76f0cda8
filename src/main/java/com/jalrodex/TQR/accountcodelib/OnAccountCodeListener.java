package com.jalrodex.TQR.accountcodelib;

/**
 * Result of an account SDK call.
 */
public interface OnAccountCodeListener {

    void onSuccess(String code, String msg, Object data);

    void onFail(String code, String msg);

    /** The gateway hands on the reply's data and message; the result code is then "00000". */
    default void onSuccess(Object data, String msg) {
        onSuccess("00000", msg, data);
    }
}
