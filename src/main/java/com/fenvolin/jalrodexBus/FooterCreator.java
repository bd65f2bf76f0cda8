package com.fenvolin.jalrodexBus;

import android.content.Context;

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 全局设置默认的 Footer
 */
final class FooterCreator implements com.scwang.smartrefresh.layout.a.a_2 {
    /**
     * Registered as the default footer creator in CustomApplication's static block; returns a
     * ClassicsFooter using SpinnerStyle.Translate.
     */
    @Override
    public e a(Context context, i layout) {
        return new ClassicsFooter(context).a(SpinnerStyle.Translate);
        //指定为经典Footer，默认是 BallPulseFooter
    }
}
