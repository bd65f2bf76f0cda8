/*
 * Keeps the presenter's current page and indicator dot in step with pager swipes. For each
 * selected page it either redraws a still-fresh cached code or asks the fragment to reload account
 * state.
 */
package com.zt.paymodule.takebus;

import android.support.v4.view.ViewPager;

import java.util.Date;

class CouponPageChangeListener implements ViewPager.OnPageChangeListener {

    final CouponPresenter presenter;

    CouponPageChangeListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage must be set before getCurrentCouponId below, because that method reads it.
        presenter.currentPage = position;
        int rbId = presenter.indicatorGroup.getChildAt(position).getId();
        presenter.indicatorGroup.check(rbId);
        // reuse the cached code while it is still fresh, otherwise reload the account state
        if (presenter.bitmapCache.get(presenter.getCurrentCouponId()) != null
                && new Date().getTime() - presenter.bitmapCache.get(presenter.getCurrentCouponId()).timestamp
                <= presenter.cacheDurationMs) {
            // Swiping is locked while the cached code is redrawn; ShowQrCodeTask unlocks it.
            // Example: with cacheDurationMs 30000, a code cached 20000 ms ago is reused, and one
            // cached 31000 ms ago falls through to loadAccountState.
            presenter.disableSlide();
            presenter.loadQrCodeAsync(presenter.getCurrentCouponId(),
                    presenter.bitmapCache.get(presenter.getCurrentCouponId()).url);
        } else {
            // Also reached when the page was never cached, for example the first visit after
            // showCouponList cleared the cache.
            presenter.fragment.loadAccountState();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
