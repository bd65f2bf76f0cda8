/*
 * Runnable version of the card reload: running it calls the host fragment's loadCardInfo.
 */
package com.zt.paymodule.fragment;

class FragmentRefreshRunnable implements Runnable {

    final BaseTakeBusFragment host;

    FragmentRefreshRunnable(BaseTakeBusFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.loadCardInfo();
    }

}
