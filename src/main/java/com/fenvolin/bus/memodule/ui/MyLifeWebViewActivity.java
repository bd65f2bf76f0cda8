/*
 * Opens a web page described by an AccessCooperate passed as the "access" extra. onCreate takes
 * its name as the title and splits its param string on commas. If any param key maps to weidu,
 * location support is switched on and the app's stored latitude and longitude are copied in.
 * initWebView then configures the WebView, attaches the chrome, view, key and download handlers,
 * and loads the link from buildUrl, which appends the mapped values. A waiting dialog shown at
 * setup is dismissed when load progress reaches 100 or when the activity is destroyed.
 */
package com.fenvolin.bus.memodule.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvolin.bus.memodule.R;
import com.umeng.analytics.MobclickAgent;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.model.AccessCooperate;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.util.DeviceUtil;
import com.zt.publicmodule.core.widget.DialogWaiting;

public class MyLifeWebViewActivity extends BaseActivity {

    WebView webView;
    private WebSettings settings;
    private DialogWaiting waitingDialog;
    private double longitude;
    private double latitude;
    private String address;

    private AccessCooperate access = null;
    /**
     * The comma-separated pieces of access.getParam(); null when there is no access or no param
     * string.
     */
    private String[] params;

    /**
     * Set in onCreate and read by initWebView, so it has to be settled before initWebView runs.
     */
    private boolean weiduEnabled = false;

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // The dialog is shown before the page starts loading; MyLifeWebChromeClient and onDestroy
        // are the places that close it.
        waitingDialog = DialogWaiting.show(this);
        //垂直滚动条不显示
        webView.setVerticalScrollBarEnabled(false);
        //水平滚动条不显示
        webView.setHorizontalScrollBarEnabled(false);
        settings = webView.getSettings();
        settings.setSupportZoom(true);
        //设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        // Download requests are not handled in the WebView; DownloadListenerImpl hands them to
        // another app.
        webView.setDownloadListener(new DownloadListenerImpl());
        // Geolocation and DOM storage are enabled only when a location param was configured. The
        // geolocation database is kept in the app's private "database" directory.
        if (weiduEnabled) {
            settings.setGeolocationEnabled(true);
            //设置可以使用localStorage
            settings.setDomStorageEnabled(true);
            String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            settings.setGeolocationDatabasePath(dir);
        }
        webView.setWebChromeClient(new MyLifeWebChromeClient());

        webView.setWebViewClient(new MyLifeWebViewClient(this));
        //load web url
        webView.loadUrl(buildUrl());
        // The key listener is attached after loadUrl, so it is not yet in place while the first
        // load starts.
        webView.setOnKeyListener(new MyLifeWebViewKeyListener(this));

    }

    /**
     * Params look like "key=name". Each key goes through ActivityStack.getParamKey, and a match
     * appends "&name=value". Example: if "k" maps to weidu, "k=lat" with latitude 30.5 adds
     * "&lat=30.5". Unknown keys add nothing. "&" is used, so the link should already have a
     * query.
     */
    public String buildUrl() {
        // access is dereferenced without a null check, so this relies on the "access" extra having
        // been present in onCreate.
        String url = access.getLink();
        if (url == null) {
            return null;
        }
        // 没有配置参数时直接使用原链接
        if (params == null) {
            return url;
        }
        for (int i = 0; i < params.length; i++) {
            // split[1] is read for every key that matches, so each matching param needs an "="
            // followed by a name.
            String[] split = params[i].split("=");
            // getParamKey is called up to four times per param, once for each key tested, and the
            // first match appends its value and moves to the next param.
            if (ActivityStack.getParamKey(split[0]).equals("weidu")) {
                url = url + "&" + split[1] + "=" + latitude;
                continue;
            }
            if (ActivityStack.getParamKey(split[0]).equals("jingdu")) {
                url = url + "&" + split[1] + "=" + longitude;
                continue;
            }
            if (ActivityStack.getParamKey(split[0]).equals("address")) {
                url = url + "&" + split[1] + "=" + address;
                continue;
            }
            if (ActivityStack.getParamKey(split[0]).equals("imei")) {
                // The device IMEI from DeviceUtil is appended as it is, with no encoding, like the
                // other values.
                url = url + "&" + split[1] + "=" + DeviceUtil.getImei(this);
                continue;
            }
        }
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_notice_detail, true);
        access = getIntent().getParcelableExtra("access");
        if (access != null) {
            setTitleText(access.getName());
            String param = access.getParam();
            if (param != null) {
                // Example: "a=lat,b=lng" gives params {"a=lat", "b=lng"}.
                params = param.split(",");
                for (int i = 0; i < params.length; i++) {
                    String[] split = params[i].split("=");
                    // This first pass only decides weiduEnabled; the values themselves are
                    // appended later in buildUrl.
                    if (ActivityStack.getParamKey(split[0]).equals("weidu")) {
                        weiduEnabled = true;
                    }
                }
                if (weiduEnabled) {
                    // The app's current location is what the link gets appended.
                    latitude = ActivityStack.latitude;
                    longitude = ActivityStack.longitude;
                }

            }
        }

        webView = (WebView) findViewById(R.id.webview);
        // initWebView runs last, after weiduEnabled and the coordinates are set, because both it
        // and buildUrl read them.
        initWebView();

    }


    @Override
    protected void onDestroy() {
        // The dialog is closed here as well, in case the page never reached 100 percent before the
        // screen went away.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // An analytics event named after the access entry is logged on every resume, so access
        // must be non-null by the time the screen resumes.
        MobclickAgent.onEvent(this, access.getName());
        super.onResume();
    }

    /**
     * 内部类实现webView的WebChromeClient方法
     */
    class MyLifeWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            //注意，这里要这样传参数，如果不写第二个参数，拒绝之后，网页就不能使用定位
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // The third argument, false, means the grant is not retained, so each later
            // geolocation request from the page comes back through this callback.
            callback.invoke(origin, true, false);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a load that reaches 100 closes the dialog; a page that stalls below that leaves
            // it open until onDestroy.
            if (newProgress >= 100) {
                waitingDialog.dimiss();
            }
        }
    }

    private class DownloadListenerImpl implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // Nothing is started once the activity is finishing; otherwise the URL goes to any app
            // that handles ACTION_VIEW for it.
            if (isFinishing()) return;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }
}
