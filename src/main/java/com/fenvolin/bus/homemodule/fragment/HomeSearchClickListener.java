/*
 * Opens BusQueryActivity on click with a custom slide-and-fade transition.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.ui.BusQueryActivity;

class HomeSearchClickListener implements View.OnClickListener {

    final JalrodexHomeFragment fragment;

    HomeSearchClickListener(JalrodexHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), BusQueryActivity.class);
        fragment.startActivity(intent);
        // This call must directly follow startActivity to apply to this launch; otherwise the
        // default animation plays.
        fragment.getActivity().overridePendingTransition(R.anim.slide_alpha_in, R.anim.slide_alpha_out);
    }
}
