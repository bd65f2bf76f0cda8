/*
 * Contract the coupon fragment calls for error states, QR display, coupon code loading and the
 * loading spinner.
 */
package com.zt.paymodule.takebus;

public interface CouponView {

    void showErrorState(int errorState);

    void showQrCode(String codeBody);

    void loadCouponImage(String imgUrl);

    void showLoading();

    void hideLoading();

    boolean isLoading();

}
