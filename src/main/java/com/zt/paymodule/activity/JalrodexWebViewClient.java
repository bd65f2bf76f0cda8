package com.zt.paymodule.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zt.paymodule.ridingcode.RidingCodeHelper;

// Pages signal results by loading marker URLs, which are handled natively here
class JalrodexWebViewClient extends WebViewClient {

    final JalrodexWebActivity activity;

    JalrodexWebViewClient(JalrodexWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Matches are exact string comparisons, so a URL with a query string or a trailing slash
        // falls through to the default.
        if (request.getUrl().toString().equals("http://coupon:8888/purchase")) {
            // The coupon purchase event is posted before the result screen is started.
            RidingCodeHelper.postCouponBuySuccessEvent();
            activity.startCouponResult();
            return true;
        } else if (request.getUrl().toString().equals("http://openpaywithoutpass:8888/paywithoutpass")) {
            activity.startWithHoldResult();
            return true;
        } else if (request.getUrl().toString().equals("http://recharge:8888/cmbpay")) {
            activity.startRecharge();
            return true;
        } else if (request.getUrl().toString().equals("http://golden:8888/recharge")) {
            activity.startBelriFenRecharge();
            return true;
        } else if (request.getUrl().toString().equals("http://golden:8888/repay")) {
            activity.startBelriFenTransactionDetail();
            return true;
        } else if (request.getUrl().toString().startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(request.getUrl().toString()));
            activity.startActivity(intent);
            // The activity finishes right after starting the external intent, so going back does
            // not return to this page.
            activity.finish();
            return true;
        } else
            return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ("http://coupon:8888/purchase".equals(url)) {
            RidingCodeHelper.postCouponBuySuccessEvent();
            activity.startCouponResult();
            return true;
        } else if ("http://openpaywithoutpass:8888/paywithoutpass".equals(url)) {
            activity.startWithHoldResult();
            return true;
        } else if ("http://recharge:8888/cmbpay".equals(url)) {
            activity.startRecharge();
            return true;
        } else if ("http://golden:8888/recharge".equals(url)) {
            activity.startBelriFenRecharge();
            return true;
        } else if ("http://golden:8888/repay".equals(url)) {
            activity.startBelriFenTransactionDetail();
            return true;
        } else if (!TextUtils.isEmpty(url) && url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            activity.finish();
            return true;
        } else
            return super.shouldOverrideUrlLoading(view, url);
    }
}
