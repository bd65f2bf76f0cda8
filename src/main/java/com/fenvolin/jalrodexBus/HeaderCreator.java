package com.fenvolin.jalrodexBus;

import android.content.Context;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 全局设置默认的 Header
 */
final class HeaderCreator implements com.scwang.smartrefresh.layout.a.b {
    /**
     * Registered as the default header creator in CustomApplication's static block; returns a
     * ClassicsHeader with the xlistview_arrow drawable.
     */
    @Override
    public f a(Context context, i layout) {
        layout.c(R.color.colorPrimary, android.R.color.secondary_text_light);
        ClassicsHeader header = new ClassicsHeader(context);
        header.c(R.drawable.xlistview_arrow);
        return header;//指定为经典Header，默认是 贝塞尔雷达Header
    }
}
