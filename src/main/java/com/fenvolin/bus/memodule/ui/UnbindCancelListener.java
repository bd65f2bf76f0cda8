/*
 * Negative-button listener for the unbind dialog; its onClick does nothing, so choosing cancel
 * only lets the dialog close.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {
    final UnbindClickListener unbindListener;

    UnbindCancelListener(UnbindClickListener unbindListener) {
        this.unbindListener = unbindListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
