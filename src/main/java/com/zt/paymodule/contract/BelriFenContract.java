package com.zt.paymodule.contract;

import com.belrifen.lib.model.body.AccountInfoBody;

/**
 * 金码乘车码: what the gold-code page shows and what its presenter does.
 */
public interface BelriFenContract {

    interface BelriFenView {

        void showLoading();

        void hideLoading();

        /** Card panel for the stored pay mode ("0" stored value, "6" withhold). */
        void updateCardView();

        /** Regenerates the code while one is shown. */
        void refreshQrCode();

        void onAccountInfoLoaded(AccountInfoBody body);

        void onQrCodeLoaded(String qrCode);

        void onRealNameRequired();

        void onReceiveCardRequired();

        void onUnpaidOrder();

        void onQrCodeFailed();

        void onBalanceInsufficient();

        void onCachedQrCodeLoaded();
    }

    interface BelriFenPresenter {

        /** Account info, then a new code. */
        void refresh();

        /** Account info; with refresh set, a new code after it. */
        void loadAccountInfo(boolean refresh);

        void registerBelriFen();

        /** A new code, or the step the SDK asks for first (register, key, issuer). */
        void riseRidingCode();

        /** Receives (opens) the gold card. */
        void openTcard();
    }
}
