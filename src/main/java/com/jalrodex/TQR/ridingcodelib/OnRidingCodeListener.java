package com.jalrodex.TQR.ridingcodelib;

/**
 * Result of a riding-code SDK call.
 */
public interface OnRidingCodeListener {

    void onSuccess(String code, String msg, String data);

    void onFail(String code, String msg);

    /** The service hands on the server's whole reply; the result code is then "00000". */
    default void onSuccess(String response) {
        onSuccess("00000", "", response);
    }
}
