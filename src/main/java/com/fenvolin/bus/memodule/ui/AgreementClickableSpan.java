/*
 * Clickable text span for the login screen that opens the protocol page through the activity when
 * tapped.
 */
package com.fenvolin.bus.memodule.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class AgreementClickableSpan extends ClickableSpan {
    private final PhoneLoginActivity activity;

    AgreementClickableSpan(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openProtocol();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the paint colours set by super but drops the link underline.
        ds.setUnderlineText(false);
    }
}
