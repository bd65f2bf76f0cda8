/*
 * Dismisses the notice detail page's waiting dialog once the WebView reports load progress of 100;
 * any lower progress leaves the dialog open.
 */
package com.fenvolin.bus.memodule.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NoticeDetailWebChromeClient extends WebChromeClient {
    final NoticeDetailActivity activity;

    NoticeDetailWebChromeClient(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            activity.waitingDialog.dimiss();
        }
    }
}
