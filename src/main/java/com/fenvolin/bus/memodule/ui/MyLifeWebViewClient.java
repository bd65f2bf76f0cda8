/*
 * Keeps every link inside the same WebView: shouldOverrideUrlLoading loads the URL in that view
 * itself and returns true so the system does not open it elsewhere.
 */
package com.fenvolin.bus.memodule.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyLifeWebViewClient extends WebViewClient {
    final MyLifeWebViewActivity activity;

    MyLifeWebViewClient(MyLifeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
