/*
 * Makes the back key step back through the WebView's history; the key is consumed only when the
 * WebView can go back, otherwise false leaves it to the activity.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.KeyEvent;
import android.view.View;

class MyLifeWebViewKeyListener implements View.OnKeyListener {
    final MyLifeWebViewActivity activity;

    MyLifeWebViewKeyListener(MyLifeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Testing ACTION_DOWN keeps the key-up of the same press from going back a second page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
                && activity.webView.canGoBack()) {
            activity.webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return false;
    }
}
