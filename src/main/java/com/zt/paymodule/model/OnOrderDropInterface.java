package com.zt.paymodule.model;

/** Told when the user has reordered the pay channels. */
public interface OnOrderDropInterface {
    void onDrop();
}
