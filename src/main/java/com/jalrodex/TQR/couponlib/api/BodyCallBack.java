package com.jalrodex.TQR.couponlib.api;

/**
 * Result of one coupon call: the parsed reply, a business failure message from the server, or a
 * network error text.
 */
public interface BodyCallBack<T> {

    void onSuccess(T body);

    void onFailed(String message);

    void onError(String message);
}
