/*
 * Fades in the home title bar's background as the page scrolls, mapping the scroll offset onto
 * alpha 0 to 255.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.fenvolin.bus.homemodule.widget.HomePageScrollView;

class HomeScrollAlphaListener implements HomePageScrollView.ScrollListener {

    final JalrodexHomeFragment fragment;
    final HomePageScrollView scrollView;

    HomeScrollAlphaListener(JalrodexHomeFragment fragment, HomePageScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public void onScroll(int i) {
        // Integer math means an offset of 200 out of 400 gives 127. mutate() keeps the alpha off
        // other users of the drawable, and getMaxScroll must not return 0.
        fragment.titleLayout.getBackground().mutate().setAlpha((i * 255) / scrollView.getMaxScroll());
    }
}
