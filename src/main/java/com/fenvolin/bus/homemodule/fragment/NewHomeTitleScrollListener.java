/*
 * Fades in the home title bar's background as the FloatIndicatorLayout scrolls, taking the alpha
 * from scrollPercent over the fixed RGB E84E0E.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.graphics.Color;

import github.alex.floatindicatorlayout.FloatIndicatorLayout;

class NewHomeTitleScrollListener implements FloatIndicatorLayout.OnFloatScrollListener {
    final NewHomeFragment newHomeFragment;

    NewHomeTitleScrollListener(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }


    @Override
    public void onFloatTitleScroll(int loaderTitleIndex, int currentTitleIndex, float scrollPercent) {
        if (newHomeFragment.titleLayout != null) {
            try {
                // alpha channel follows the scroll progress
                String hexString = Integer.toHexString(Math.round(0xFF * scrollPercent)).toUpperCase();
                // Pads one-digit values so the colour keeps eight hex digits: 0.02 gives
                // round(5.1) = 5, padded to "05", and 0.5 gives 128, which is "80".
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                newHomeFragment.titleLayout.setBackgroundColor(Color.parseColor("#" + hexString + "E84E0E"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
