/*
 * Clickable span on RealNameActivity's agreement text. A tap opens JalrodexWebActivity with a
 * fixed title and the detail URL taken from the activity's configResponse.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 实名认证 - 相关协议的点击事件处理
 */
class ProtocolSpan extends ClickableSpan{

    final RealNameActivity activity;

    ProtocolSpan(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, JalrodexWebActivity.class);
        intent.putExtra("title", "相关协议");
        intent.putExtra("url", activity.configResponse.getUserProtol().getDetailUrl());
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the styling that super applies but removes the underline.
        ds.setUnderlineText(false);
    }
}
