/*
 * Shows the bundled user-agreement HTML from the app's assets in a WebView. onCreate sets the
 * layout and title, then calls initWebView, which turns on zoom and JavaScript and picks a default
 * zoom level from the screen density.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvolin.bus.memodule.R;
import com.zt.publicmodule.core.ui.BaseActivity;

/**
 * Description: 用户协议
 */

public class UserProtocolActivity extends BaseActivity {

    private WebView webView;
    private WebSettings webSettings;
    private Context context;
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.requestFocus();
        webSettings=webView.getSettings();
        webSettings.setSupportZoom(true);//表示支持缩放
        webSettings.setBuiltInZoomControls(true);//显示缩放按钮
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中要于Javascript交互，则webview必须设置支持Javascript

        // Only an exact high density gets FAR and an exact medium density MEDIUM. Every other
        // density, e.g. xhdpi and above or low, falls to CLOSE.
        if ( getResources().getDisplayMetrics().densityDpi== DisplayMetrics.DENSITY_HIGH ) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if ( getResources().getDisplayMetrics().densityDpi==DisplayMetrics.DENSITY_MEDIUM) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }else{
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        webView.loadUrl("file:///android_asset/user_protocol.html");//加载本地assets目录下的HTML文件
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_notice_detail, true, true);
        context = this;
        setTitleText("用户协议");
        // This must run after setContentLayout, because initWebView looks the WebView up in that
        // layout.
        initWebView();
    }

}
