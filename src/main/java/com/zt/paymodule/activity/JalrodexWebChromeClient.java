/*
 * Hides the web activity's waiting dialog once the WebView reports progress of 100 or more. Lower
 * progress values leave the dialog showing.
 */
package com.zt.paymodule.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JalrodexWebChromeClient extends WebChromeClient {
    final JalrodexWebActivity activity;

    JalrodexWebChromeClient(JalrodexWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            activity.mDialogWaiting.dimiss();
        }
    }
}
