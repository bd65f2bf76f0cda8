package com.fenvolin.bus.homemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The home page's scroll view: reports the vertical scroll, held within 0..getMaxScroll(), so the
 * title bar can fade in over the first getMaxScroll() pixels.
 */
public class HomePageScrollView extends ScrollView {

    /** Scroll distance (dp) over which the title bar becomes opaque. */
    private static final int FADE_DP = 160;

    private ScrollListener listener;

    public HomePageScrollView(Context context) {
        super(context);
    }

    public HomePageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public int getMaxScroll() {
        return (int) (FADE_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(Math.max(0, Math.min(t, getMaxScroll())));
        }
    }

    public interface ScrollListener {
        void onScroll(int y);
    }
}
