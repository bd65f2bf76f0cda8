/*
 * Key filter for the ID card field of RealNameActivity.
 */
package com.zt.paymodule.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * ID card field: digits and the check character X only.
 */
class IdCardKeyListener extends NumberKeyListener {

    final RealNameActivity activity;

    IdCardKeyListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        // Both cases of X pass, and lower-case x is kept as typed.
        return "0123456789Xx".toCharArray();
    }

    @Override
    public int getInputType() {
        // A text class instead of a number class, so the keyboard can offer the letter X.
        return InputType.TYPE_CLASS_TEXT;
    }
}
