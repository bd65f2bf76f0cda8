package com.fenvolin.bus.memodule.contract.view;

/**
 * The phone-number login screen as VerifyCodePresenter sees it.
 */
public interface PhoneLoginView {
    void onVerifyStart();

    /** The login code was sent; the server hands it back. */
    void onCodeSent(String verifyCode);
}
