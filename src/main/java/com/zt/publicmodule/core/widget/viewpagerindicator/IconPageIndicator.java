/*
 * Keeps a horizontally scrolling row of icons in step with a ViewPager. setViewPager registers
 * this view as the pager's page-change listener and builds the icons through notifyDataSetChanged.
 * Each new page, whether set through setCurrentItem or swiped to and reported by onPageSelected,
 * marks only its own icon as selected. All three pager callbacks are then passed on to the
 * optional outer listener. selectedIndex outlives a rebuild, so the selection survives a data
 * change once it is clamped to the new page count.
 */
package com.zt.publicmodule.core.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of page icons under a ViewPager whose adapter is an IconPagerAdapter; the icon of the
 * current page is in the selected state. Page changes are passed on to the listener given with
 * setOnPageChangeListener.
 */
public class IconPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Only child of the scroll view; child i is the icon of page i.
     */
    private final LinearLayout iconsLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Last page passed to setCurrentItem; notifyDataSetChanged reuses it after rebuilding.
     */
    private int selectedIndex;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        iconsLayout = new LinearLayout(context);
        iconsLayout.setGravity(Gravity.CENTER);
        // WRAP_CONTENT width lets the row grow wider than this view and scroll, and full height
        // lets the CENTER gravity centre the icons vertically.
        addView(iconsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so this listener is never added to it twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detach from the previous pager so its page changes stop driving this row.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Every rebuild starts from an empty row, so earlier icons are dropped.
        iconsLayout.removeAllViews();
        // The pager's adapter must implement IconPagerAdapter, or this cast throws
        // ClassCastException.
        IconPagerAdapter adapter = (IconPagerAdapter) viewPager.getAdapter();
        // 4 dp converted to px for each side, for example 8 px at density 2.0.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(adapter.getIconResId(i));
            icon.setPadding(padding, 0, padding, 0);
            iconsLayout.addView(icon);
        }
        // A stale selection is clamped: index 5 with 3 pages becomes 2. With 0 pages it becomes
        // -1, and Math.max below turns that into 0.
        if (selectedIndex >= adapter.getCount()) {
            selectedIndex = adapter.getCount() - 1;
        }
        setCurrentItem(Math.max(selectedIndex, 0));
        requestLayout();
    }

    /**
     * Turns the pager and selects icon i only when i equals item, so an item outside the icon
     * range leaves no icon selected.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedIndex = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < iconsLayout.getChildCount(); i++) {
            iconsLayout.getChildAt(i).setSelected(i == item);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the icons on a swipe before the outer listener hears of it.
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
