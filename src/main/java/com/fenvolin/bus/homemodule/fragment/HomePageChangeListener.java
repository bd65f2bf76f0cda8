/*
 * Tracks the home ViewPager's motion in fields shared with JalrodexHomeFragment. While a swipe is
 * in progress, it slides fragment.loadImage over whichever of the two visible pages has no data.
 * onPageScrollStateChanged stores the scroll state in tabState, and onPageSelected and each
 * at-rest scroll report shift the current index from scrollState into pageState. onPageScrolled
 * reads all three fields to pick the reference page; it only shows and moves loadImage and never
 * hides it.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.zt.publicmodule.core.util.DensityUtils;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final JalrodexHomeFragment fragment;

    HomePageChangeListener(JalrodexHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * i is the left-hand visible page, v the fraction it has scrolled out and i1 the same in
     * pixels. The image's x is set to the left edge of the page that lacks data: -i1 for page i,
     * screenWidth - i1 for the page to its right. For example, with a 1080 screen, i = 1 and i1 =
     * 700, the image goes to -700 or 380. When both pages have data, or neither does, loadImage is
     * left as it is.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        Log.d("onPageScrolled", "current:" + fragment.scrollState + ",position:" + i + ",positionOffsetPixels:" + i1 + ",mScrollState:" + fragment.tabState);
        // A zero offset means one page rests fully on screen, so it is recorded as current and the
        // image is not moved.
        if (v == 0 || i1 == 0) {
            fragment.pageState = fragment.scrollState;
            fragment.scrollState = i;
            return;
        }
        // State 1 is dragging, and scrollState is still the page the drag began on.
        if (fragment.tabState == 1) {
            // A current index above i means the drag reveals the previous page i, so that page is
            // the one compared.
            if (fragment.scrollState > i) {
                // Every lineFragments entry must be a JalrodexHomeFragment.HasDataCheck, or these casts
                // throw ClassCastException.
                if (((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.scrollState)).hasData() && !((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i)).hasData()) {
                    fragment.loadImage.setVisibility(View.VISIBLE);
                    fragment.loadImage.setTranslationX(-i1);
                } else if (!((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.scrollState)).hasData() && ((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i)).hasData()) {
                    fragment.loadImage.setVisibility(View.VISIBLE);
                    fragment.loadImage.setTranslationX(DensityUtils.screenWidth - i1);
                }
            } else {
                // Here the drag moves toward page i + 1; a current index below i matches neither
                // visible page, so the callback stops.
                if (fragment.scrollState != i) {
                    return;
                }

                if (((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.scrollState)).hasData() && !((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i + 1)).hasData()) {
                    fragment.loadImage.setVisibility(View.VISIBLE);
                    fragment.loadImage.setTranslationX(DensityUtils.screenWidth - i1);
                } else if (!((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.scrollState)).hasData() && ((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i + 1)).hasData()) {
                    fragment.loadImage.setVisibility(View.VISIBLE);
                    fragment.loadImage.setTranslationX(-i1);
                }
            }
        } else if (fragment.tabState == 2) {
            // Equal fields mean no new page has been selected yet, so the dragging logic repeats
            // against scrollState.
            if (fragment.pageState == fragment.scrollState) {
                if (fragment.scrollState > i) {
                    if (((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.scrollState)).hasData() && !((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i)).hasData()) {
                        fragment.loadImage.setVisibility(View.VISIBLE);
                        fragment.loadImage.setTranslationX(-i1);
                    } else if (!((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.scrollState)).hasData() && ((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i)).hasData()) {
                        fragment.loadImage.setVisibility(View.VISIBLE);
                        fragment.loadImage.setTranslationX(DensityUtils.screenWidth - i1);
                    }
                } else {
                    if (fragment.scrollState != i) {
                        return;
                    }
                    if (((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.scrollState)).hasData() && !((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i + 1)).hasData()) {
                        fragment.loadImage.setVisibility(View.VISIBLE);
                        fragment.loadImage.setTranslationX(DensityUtils.screenWidth - i1);
                    } else if (!((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.scrollState)).hasData() && ((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i + 1)).hasData()) {
                        fragment.loadImage.setVisibility(View.VISIBLE);
                        fragment.loadImage.setTranslationX(-i1);
                    }
                }
            } else if (fragment.pageState > i) {
                if (((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.pageState)).hasData() && !((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i)).hasData()) {
                    fragment.loadImage.setVisibility(View.VISIBLE);
                    fragment.loadImage.setTranslationX(-i1);
                } else if (!((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.pageState)).hasData() && ((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i)).hasData()) {
                    fragment.loadImage.setVisibility(View.VISIBLE);
                    fragment.loadImage.setTranslationX(DensityUtils.screenWidth - i1);
                }
            } else {
                if (fragment.pageState != i) {
                    return;
                }
                if (((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.pageState)).hasData() && !((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i + 1)).hasData()) {
                    fragment.loadImage.setVisibility(View.VISIBLE);
                    fragment.loadImage.setTranslationX(DensityUtils.screenWidth - i1);
                } else if (!((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(fragment.pageState)).hasData() && ((JalrodexHomeFragment.HasDataCheck) fragment.lineFragments.get(i + 1)).hasData()) {
                    fragment.loadImage.setVisibility(View.VISIBLE);
                    fragment.loadImage.setTranslationX(-i1);
                }
            }
        }
    }

    /**
     * Keeps the previous current page in pageState so that a settling scroll can still compare
     * against the page the swipe left.
     */
    @Override
    public void onPageSelected(int i) {
        fragment.pageState = fragment.scrollState;
        fragment.scrollState = i;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored for onPageScrolled; only states 1 and 2 make it move the image, so at state 0
        // nonzero offsets change nothing.
        fragment.tabState = state;
    }
}
