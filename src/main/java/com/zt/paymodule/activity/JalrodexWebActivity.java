/*
 * Screen that shows a web page in a WebView, titled from the "title" extra. Its page comes from
 * the first non-empty of three extras: a plain URL, a URL with POST data, or a WeChat H5 pay URL
 * sent with a Referer header. The static start helpers open it from an activity or from any
 * context. The final start methods send the user on to a result or recharge screen and close this
 * one. A chrome client and a web view client, both given this activity, are attached.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zt.paymodule.common.PayRequestCodes;
import com.zt.paymodule.coupon.activity.PurchaseCouponResultActivity;
import com.zt.publicmodule.R;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;

import java.util.HashMap;
import java.util.Map;

public class JalrodexWebActivity extends BaseActivity {
    private WebView webView;
    DialogWaiting mDialogWaiting;
    /**
     * Both start overloads put the same "title" and "url" extras; the other two loading paths need
     * their extras set by the caller.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, JalrodexWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, JalrodexWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Opens the coupon purchase result with the icon URL held in PayRequestCodes.purchaseIconUrl,
     * then finishes, so back does not return to this page.
     */
    final void startCouponResult() {
        Intent intent = new Intent(this, PurchaseCouponResultActivity.class);
        intent.putExtra("iconUrlToPurchase", PayRequestCodes.purchaseIconUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Reports a successful withhold to WithHoldResultActivity with channelId "4", then finishes
     * this page.
     */
    final void startWithHoldResult() {
        Intent intent = new Intent(this, WithHoldResultActivity.class);
        intent.putExtra("result", "success");
        intent.putExtra("channelId", "4");
        startActivity(intent);
        finish();
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing recharge screen in the task is brought back and
     * the screens above it are dropped; the data URI is passed as given.
     */
    final void startRecharge() {
        Intent intent = new Intent(this, RechargeActivity.class).setData(android.net.Uri.parse("http://recharge:8888/cmbpay"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Returns to the BelriFen recharge screen in the same clear-top way, then finishes this page.
     */
    final void startBelriFenRecharge() {
        Intent intent = new Intent(this, BelriFenRechargeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    final void startBelriFenTransactionDetail() {
        Intent intent = new Intent(this, BelriFenTransactionDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view, false);
        setTopBar(true, getIntent().getStringExtra("title"));

        webView = (WebView) findViewById(R.id.webview);
        // The waiting dialog is shown before loading starts, and back can cancel it.
        mDialogWaiting = DialogWaiting.show(this);
        mDialogWaiting.setCancelable(true);
        webView.requestFocus();

        // JavaScript is on for the loaded pages, while saving of form data and passwords is off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportZoom(false);

        webView.getSettings().setUseWideViewPort(true); // 适应手机屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new JalrodexWebChromeClient(this));
        Intent intent = getIntent();
        // The extras are tried in order, so a non-empty "url" wins over the other two. If all
        // three are empty, nothing loads.
        if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
            webView.loadUrl(intent.getStringExtra("url"));
        } else if (!TextUtils.isEmpty(intent.getStringExtra("zhaohang_payurl"))) {
            // The POST body comes from the "zhaohang_postdata" byte-array extra.
            webView.postUrl(intent.getStringExtra("zhaohang_payurl"), intent.getByteArrayExtra("zhaohang_postdata"));
        } else if (!TextUtils.isEmpty(intent.getStringExtra("wechat_pay_h5_url"))) {
            // The WeChat H5 page is loaded with a fixed Referer header added to the request.
            Map<String, String> param = new HashMap<String, String>();
            param.put("Referer", "http://www.paygateway.example");
            webView.loadUrl(intent.getStringExtra("wechat_pay_h5_url"), param);
        }

        webView.setWebViewClient(new JalrodexWebViewClient(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads only from its "url" extra; the POST and WeChat extras are not read
        // here.
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
