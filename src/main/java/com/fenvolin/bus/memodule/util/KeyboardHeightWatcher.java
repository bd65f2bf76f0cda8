/*
 * Tracks the soft keyboard's height by watching global layout changes of the activity's content
 * view and reporting show and hide events to an optional listener. register and unregister add and
 * remove the same KeyboardLayoutListener instance. That listener reads and writes this watcher's
 * keyboardHeight, heightFixed and lastKeyboardHeight fields.
 */
package com.fenvolin.bus.memodule.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    Activity activity;
    int keyboardHeight;
    /**
     * While this is true, the layout listener keeps the stored keyboardHeight instead of measuring
     * it again.
     */
    boolean heightFixed = false;
    int lastKeyboardHeight;

    /**
     * Created once per watcher, so unregister removes exactly the instance that register added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);

    KeyboardHeightListener listener;

    public KeyboardHeightWatcher(Activity activity) {
        this.activity = activity;
        // Creating a watcher switches the activity to portrait whenever it requested any other
        // orientation.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 注册软键盘高度控制
     */
    public void register() {
        activity.findViewById(android.R.id.content).getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Removes view tree observer listener.
     */
    public void unregister() {
        activity.findViewById(android.R.id.content).getViewTreeObserver().
                removeOnGlobalLayoutListener(layoutListener);
    }

    public interface KeyboardHeightListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }

}
