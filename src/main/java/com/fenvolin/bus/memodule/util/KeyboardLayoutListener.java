/*
 * On each global layout pass, measures the keyboard as the decor view's height minus the bottom of
 * the visible window frame. It then reports the result to the watcher's listener as shown or
 * hidden.
 */
package com.fenvolin.bus.memodule.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘布局监听
 */

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardHeightWatcher owner;
    KeyboardLayoutListener(KeyboardHeightWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        View rootView = owner.activity.getWindow().getDecorView();
        // 获取View可见区域的bottom
        rootView.getWindowVisibleDisplayFrame(rect);
        // 获取屏幕的高度
        int screenHeight = rootView.getHeight();
        //  获取键盘高度
        if (!owner.heightFixed) {
            owner.keyboardHeight = screenHeight - rect.bottom;
        }

        // The keyboard counts as shown above 15% of the decor height. For example, a height of
        // 2000 with a visible bottom of 1200 gives 800, which is above 300, so
        // onKeyboardShown(800) is called. A later bottom of 1950 gives 50, so
        // onKeyboardHidden(800) is called with the last shown height.
        if (owner.keyboardHeight > screenHeight * 0.15) {
            owner.lastKeyboardHeight = owner.keyboardHeight;
            if (owner.listener != null) {
                owner.listener.onKeyboardShown(owner.lastKeyboardHeight);
            }
        } else {
            // Hidden is reported only after some height has been shown. lastKeyboardHeight is not
            // reset, so every later layout pass while the keyboard is hidden reports hidden again,
            // just as each pass while it is open reports shown.
            if (owner.listener != null && owner.lastKeyboardHeight != 0) {
                owner.listener.onKeyboardHidden(owner.lastKeyboardHeight);
            }
        }

    }
}
