/*
 * Adds two calls to the coupon view contract: re-enabling pager swipes and showing the light
 * exception panel.
 */
package com.zt.paymodule.takebus;

public interface CouponControls extends CouponView {

    void enableSlide();

    void showCouponException();

}
