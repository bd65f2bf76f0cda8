/*
 * Keeps the banner indicator radio group and selectedIndex in step with the ViewPager's current
 * page; scroll events are ignored.
 */
package com.zt.paymodule.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final TakeBusNewActivity activity;

    PageChangeListener(TakeBusNewActivity newActivity) {
        activity = newActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // indicatorGroup must have one child per page in page order; a missing child gives null
        // here and the next line throws.
        View child = activity.indicatorGroup.getChildAt(position);
        int radioId = child.getId();
        activity.indicatorGroup.check(radioId);
        activity.selectedIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
