/*
 * Click listener for the city selection screen whose handler has an empty body, so clicks have no
 * effect.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class SelectCityClickListener implements View.OnClickListener{

    final SelectCityActivity activity;
    SelectCityClickListener(SelectCityActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

    }
}
