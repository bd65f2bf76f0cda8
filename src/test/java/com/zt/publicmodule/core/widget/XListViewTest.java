/*
 * Drives XListView with synthetic touch gestures and footer clicks. The first part checks that
 * onRefresh fires only on a long enough pull, and not again until stopRefresh. The second part
 * checks that onLoadMore fires from the footer only while loading is enabled and not already in
 * progress. The counters record the listener's calls, and pull sends a down, move and up sequence
 * straight to onTouchEvent.
 */
package com.zt.publicmodule.core.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XListViewTest {
    /**
     * Kept as fields because the anonymous listener increments them, which local variables would
     * not allow.
     */
    private int refreshes, loads;

    @Test
    public void pullDownRefreshesAndFooterLoadsMoreOnlyWhileEnabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });

        // a short pull does nothing, a long one refreshes once until stopRefresh
        pull(list, 50);
        assertEquals(0, refreshes);
        pull(list, 300);
        // This second long pull comes while the first refresh is still open, so the count stays at
        // 1.
        pull(list, 300);
        assertEquals(1, refreshes);
        list.stopRefresh();
        pull(list, 300);
        assertEquals(2, refreshes);

        // The list wraps the ArrayAdapter in a HeaderViewListAdapter, whose last position is the
        // footer view.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        TextView footer = (TextView) adapter.getView(adapter.getCount() - 1, null, list);
        list.stopRefresh();
        list.setPullLoadEnable(true);
        footer.performClick();
        // The second click arrives while loading is still in progress, so loads stays 1 and the
        // footer shows the loading text.
        footer.performClick();
        assertEquals(1, loads);
        assertEquals("正在加载...", footer.getText().toString());
        list.stopLoadMore();
        // With the two-argument form, the footer shows "没有更多了" and clicks on it no longer reach
        // onLoadMore.
        list.setPullLoadEnable(false, true);
        footer.performClick();
        assertEquals(1, loads);
        assertEquals("没有更多了", footer.getText().toString());
    }

    /**
     * All events are at x=10. The move and the up are dy below the down, at 10 and 20 ms after it.
     */
    private static void pull(XListView list, float dy) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }
}
