/*
 * Factory the refresh layout calls for its default footer, giving each list a classic text footer.
 */
package com.fenvolin.jalrodexBus;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 全局设置默认的 Footer
 */
final class FooterCreator implements com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator {
    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // Translate style moves the footer along with the content as it is pulled up.
        return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        //指定为经典Footer，默认是 BallPulseFooter
    }
}
