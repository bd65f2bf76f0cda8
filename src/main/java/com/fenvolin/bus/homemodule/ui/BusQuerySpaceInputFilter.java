/*
 * Input filter that rejects a typed space. A source equal to " " is replaced with an empty string,
 * and null keeps every other input, so a pasted "a b" still passes.
 */
package com.fenvolin.bus.homemodule.ui;

import android.text.InputFilter;
import android.text.Spanned;

class BusQuerySpaceInputFilter implements InputFilter {
    final BusQueryActivity activity;

    BusQuerySpaceInputFilter(BusQueryActivity busQueryActivity) {
        this.activity = busQueryActivity;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        if (charSequence.equals(" ")) {
            return "";
        }
        return null;
    }
}
