package com.zt.publicmodule.core.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for the coupon cards whose swiping can be switched off (setmCanSlide(false)), e.g.
 * while a riding code is shown.
 */
public class CouponViewPager extends ViewPager {
    private boolean mCanSlide = true;

    public CouponViewPager(Context context) {
        super(context);
    }

    public CouponViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmCanSlide(boolean canSlide) {
        mCanSlide = canSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mCanSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanSlide && super.onTouchEvent(ev);
    }
}
