/*
 * Click handler that empties the user modify screen's name field by setting it to an empty string.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class UserModifyClearClickListener implements View.OnClickListener {

    final UserModifyActivity activity;

    UserModifyClearClickListener(UserModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
