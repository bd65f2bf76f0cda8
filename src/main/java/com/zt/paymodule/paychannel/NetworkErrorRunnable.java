/*
 * Posted by riseRidingCode for result code "30052"; despite the class name, it calls onUnpaidOrder
 * on the view.
 */
package com.zt.paymodule.paychannel;

class NetworkErrorRunnable implements Runnable {
    final BelriFenPresenterImpl presenter;

    NetworkErrorRunnable(BelriFenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onUnpaidOrder();
    }
}
