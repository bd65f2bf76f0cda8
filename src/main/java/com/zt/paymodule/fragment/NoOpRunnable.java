/*
 * Runnable whose run body is empty, so running it has no effect at all.
 */
package com.zt.paymodule.fragment;

class NoOpRunnable implements Runnable {

    final BaseTakeBusNewFragment host;

    NoOpRunnable(BaseTakeBusNewFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        //什么都不做
    }

}
