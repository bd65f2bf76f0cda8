/*
 * Factory the refresh layout calls for its default header, returning a classic header with a
 * custom arrow.
 */
package com.fenvolin.jalrodexBus;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 全局设置默认的 Header
 */
final class HeaderCreator implements com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator {
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // Colours are set on the layout itself each time a header is created for it: colorPrimary
        // first, then the secondary text colour.
        layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.secondary_text_light);
        ClassicsHeader header = new ClassicsHeader(context);
        header.setArrowResource(R.drawable.xlistview_arrow);
        return header;//指定为经典Header，默认是 贝塞尔雷达Header
    }
}
