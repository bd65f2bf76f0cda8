package com.zt.publicmodule.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that passes messages to its owner, held weakly so the handler does not
 * keep a closed screen alive.
 */
public class MessageHandler extends Handler {

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }

    private final WeakReference<HandlerCallback> callback;

    public MessageHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback owner = callback.get();
        if (owner != null) {
            owner.handleMessage(msg);
        }
    }
}
