package com.zt.publicmodule.core.widget.viewpagerindicator;

/**
 * Pager adapter that gives each page an icon for IconPageIndicator.
 */
public interface IconPagerAdapter {
    /** Drawable (a state list: selected / not selected) shown for the page. */
    int getIconResId(int index);

    int getCount();
}
