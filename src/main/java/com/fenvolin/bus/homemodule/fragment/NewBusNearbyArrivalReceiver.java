/*
 * For any broadcast, whatever its intent holds, posts a message with what = 2 to the fragment's
 * handler. It then reloads nearby data with loadNearby(1), the same call the nearby
 * pull-to-refresh listener makes.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class NewBusNearbyArrivalReceiver extends BroadcastReceiver {
    final NewBusNearbyFragment newBusNearbyFragment;

    NewBusNearbyArrivalReceiver(NewBusNearbyFragment newBusNearbyFragment) {
        this.newBusNearbyFragment = newBusNearbyFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Message message = new Message();
        message.what = 2;
        newBusNearbyFragment.handler.sendMessage(message);
        newBusNearbyFragment.loader.loadNearby(1);
    }
}
