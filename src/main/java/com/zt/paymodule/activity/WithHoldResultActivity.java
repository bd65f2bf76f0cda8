/*
 * Shows the outcome reported by the launching intent as a success or failure icon and text. For
 * channel "4" the outcome is the "result" extra, and only the value "success" counts as success.
 * Every other channel must arrive with a URI whose status query parameter is "NORMAL". When that
 * URI is missing, handleResult returns without showing either state. On success, an event is also
 * posted to refresh the coupon QR code.
 */
package com.zt.paymodule.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.zt.paymodule.R;
import com.zt.paymodule.ridingcode.RidingCodeHelper;
import com.zt.publicmodule.core.Constant;

public class WithHoldResultActivity extends BasePayActivity {
    String logTag = "xwd";
    /**
     * setCompoundDrawables needs bounds, so the intrinsic size is used. Only this success path
     * posts the coupon QR refresh event.
     */
    private void showSuccess(){
        TextView textView = (TextView)findViewById(R.id.tv);
        Drawable drawable = getDrawable(R.drawable.withdraw_success);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null,drawable,null,null);
        textView.setText(R.string.pay_no_pass_success);
        RidingCodeHelper.postRefreshCouponQrEvent();
    }
    private void showFailure(){
        TextView textView = (TextView)findViewById(R.id.tv);
        Drawable drawable = getDrawable(R.drawable.recharge_failed);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null,drawable,null,null);
        textView.setText(R.string.pay_no_pass_failed);
    }
    void handleResult(){
        String channelId = getIntent().getStringExtra("channelId");
        String result = getIntent().getStringExtra("result");
        // Channel "4" with any result other than "success" falls through to showFailure.
        if("4".equals(channelId)){
            if("success".equals(result)){
                showSuccess();
                return;
            }
        }else {
            Uri uri = getIntent().getData();
            // A missing URI returns before showFailure, so the layout's own text stays unchanged.
            if (uri == null) {
                return;
            }
            uri.toString();
            Log.e(logTag, "url: " + uri);
            String scheme = uri.getScheme();
            Log.e(logTag, "scheme: " + scheme);
            String bost = uri.getHost();
            Log.e(logTag, "host: " + bost);
            int port = uri.getPort();
            Log.e(logTag, "host: " + port);
            String path = uri.getPath();
            Log.e(logTag, "path: " + path);
            uri.getPathSegments();
            String query = uri.getQuery();
            Log.e(logTag, "query: " + query);
            String status = uri.getQueryParameter("status");
            Log.e(logTag, "status : " + status);
            // Case-sensitive check: only exactly "NORMAL" counts as success, and null, empty or
            // other values end in showFailure.
            if(!TextUtils.isEmpty(status)){
                if(status.equals("NORMAL")){
                    showSuccess();
                    return;
                }
            }
        }
        showFailure();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the shared stack list held by Constant before the layout is set.
        Constant.ActivityStack.add(this);
        setContentView(R.layout.withhold_result_activity);
        setTitle(true,"免密支付");
        handleResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
