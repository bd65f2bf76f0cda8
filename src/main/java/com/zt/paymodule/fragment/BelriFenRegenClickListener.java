/*
 * Click handler on the refresh view that asks for a new riding code.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class BelriFenRegenClickListener implements
    android.view.View.OnClickListener {

    BelriFenRegenClickListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(View v) {
        // Turns off clicks on the refresh view before the request, so more taps don't send more
        // requests.
        fragment.refreshQrCodeView.setClickable(false);
        fragment.showLoading();
        fragment.presenter.riseRidingCode();
    }

    final BelriFenFragment fragment;
}
