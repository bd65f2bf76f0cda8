package com.jalrodex.TQR.couponlib.repository;

/**
 * Result of one repository request.
 */
public interface RepoCallBack {

    void onError(String message);

    void onFailed(String message);

    <T> void onSuccess(T data);
}
