/*
 * Tapping the bound view starts SelectCityActivity from NewHomeFragment. No extras are sent and no
 * result is requested, because startActivity is used rather than startActivityForResult.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.ui.SelectCityActivity;

class NewHomeSelectCityClickListener implements View.OnClickListener {
    final NewHomeFragment newHomeFragment;

    NewHomeSelectCityClickListener(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(newHomeFragment.getActivity(), SelectCityActivity.class);
        newHomeFragment.startActivity(intent);
    }
}
