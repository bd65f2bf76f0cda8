/*
 * Feeds the banner ViewPager from the activity's shared pages list, so count and items always
 * follow that list.
 */
package com.zt.paymodule.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class BannerPagerAdapter extends FragmentPagerAdapter {

    final TakeBusNewActivity activity;

    BannerPagerAdapter(TakeBusNewActivity newActivity, FragmentManager fm) {
        super(fm);
        activity = newActivity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each element of pages must be a Fragment, or this cast throws.
        return (Fragment) activity.pages.get(position);
    }
}
