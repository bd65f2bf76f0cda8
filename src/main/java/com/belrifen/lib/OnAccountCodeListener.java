package com.belrifen.lib;

/**
 * Result of an account (gateway) call: code "00000" with its data, or a failure code and message.
 */
public interface OnAccountCodeListener {

    void onFail(String code, String msg);

    void onSuccess(String code, String msg, Object data);
}
