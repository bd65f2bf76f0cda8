package com.zt.publicmodule.core.widget.wheelpicker;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that hosts the slide-up pickers and the pay-way sheets; the theme passed in (slideDialog)
 * gives the bottom-sheet look, and callers place the window themselves.
 */
public class PickerDialog extends Dialog {

    public PickerDialog(Context context, int theme) {
        super(context, theme);
    }
}
