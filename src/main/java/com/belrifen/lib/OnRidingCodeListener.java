package com.belrifen.lib;

/**
 * Result of a riding-code call: code "00000" with its data, or a failure code and message.
 */
public interface OnRidingCodeListener {

    void onFail(String code, String msg);

    void onSuccess(String code, String msg, Object data);
}
