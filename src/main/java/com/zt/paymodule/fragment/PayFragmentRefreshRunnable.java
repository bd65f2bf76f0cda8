/*
 * Runs the fragment's refreshPayModeView on the UI thread, after PayFragmentAccountCodeListener
 * has saved the new pay configuration.
 */
package com.zt.paymodule.fragment;

class PayFragmentRefreshRunnable
    implements Runnable {

    PayFragmentRefreshRunnable(PayFragmentAccountCodeListener payfragmentaccountcodelistener) {
        super();
        listener = payfragmentaccountcodelistener;
    }

    public void run() {
        listener.fragment.refreshPayModeView();
    }

    final PayFragmentAccountCodeListener listener;
}
