/*
 * Supplies the home ViewPager's pages and tab titles from fragment.lineFragments and
 * fragment.tabTitles, which are indexed alike, so tabTitles needs an entry for every page.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HomePagerAdapter extends FragmentPagerAdapter {

    final JalrodexHomeFragment fragment;

    HomePagerAdapter(JalrodexHomeFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.lineFragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Each entry is cast to Fragment here and to HasDataCheck in HomePageChangeListener, so it
        // must be both.
        return (Fragment) fragment.lineFragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) fragment.tabTitles.get(position);
    }
}
