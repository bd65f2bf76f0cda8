/*
 * Reacts to the soft keyboard showing and hiding by collapsing or restoring the login header. On
 * show it hides both labels and pushes the phone input down by 140dp, and on hide it undoes both.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvolin.bus.memodule.util.KeyboardHeightWatcher;

class KeyboardVisibilityListener implements KeyboardHeightWatcher.KeyboardHeightListener {
    private final PhoneLoginActivity activity;

    KeyboardVisibilityListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int height) {
        // True when the distance from activity.location[1] to the screen bottom is less than the
        // keyboard height, e.g. 1920 - 1300 = 620 < 800; otherwise the layout is left alone.
        boolean screenSizeChanged = activity.getScreenHeight() - activity.location[1] < height;
        if (screenSizeChanged) {//键盘打开
            activity.welcomeLabel.setVisibility(View.GONE);
            activity.loginLabel.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.phoneInput.getLayoutParams();
            params.topMargin = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(140f);
            activity.phoneInput.setLayoutParams(params);

        }
    }

    @Override
    public void onKeyboardHidden(int height) {
        // Same coverage test as on show, so the layout is restored only when the keyboard was tall
        // enough to have changed it.
        boolean screenSizeChanged = activity.getScreenHeight() - activity.location[1] < height;
        if (screenSizeChanged) {//键盘关闭
            activity.welcomeLabel.setVisibility(View.VISIBLE);
            activity.loginLabel.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.phoneInput.getLayoutParams();
            params.topMargin = 0;
            activity.phoneInput.setLayoutParams(params);

        }
    }
}
