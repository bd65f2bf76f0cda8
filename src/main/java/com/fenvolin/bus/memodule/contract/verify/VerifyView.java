package com.fenvolin.bus.memodule.contract.verify;

/**
 * The code entry screen as LoginPresenter sees it.
 */
public interface VerifyView {
    void onViewReady();

    /** A new login code was sent; the server hands it back. */
    void onCodeSent(String code);

    void onPhoneRegistered(boolean isRegistered);

    void hideLoading();
}
