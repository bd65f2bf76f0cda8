/*
 * Serves pages from a fragment list; the page count follows the fragments, and titles are looked
 * up by the same position.
 */
package com.fenvolin.bus.homemodule.adapter.fragmentpageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments with a title each.
 */
public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TitleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Notifies the pager since the page count depends on this list; setTitles does not notify.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the title list gives a null title instead of throwing.
        return position < titles.size() ? titles.get(position) : null;
    }
}
