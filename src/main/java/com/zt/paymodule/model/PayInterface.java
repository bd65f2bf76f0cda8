package com.zt.paymodule.model;

/** Outcome of a payment through an outside pay app. */
public interface PayInterface {
    void onSuccess();

    void onFailed();
}
