/*
 * Click listener holding a SelectCityActivity reference; its onClick performs no action.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class SelectCityClickListener implements View.OnClickListener {
    final SelectCityActivity activity;

    SelectCityClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
