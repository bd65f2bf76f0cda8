/*
 * Opens BusQueryActivity from the home screen with a custom slide-and-fade transition.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.ui.BusQueryActivity;

class NewHomeBusQueryClickListener implements View.OnClickListener {
    final NewHomeFragment newHomeFragment;

    NewHomeBusQueryClickListener(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(newHomeFragment.getActivity(), BusQueryActivity.class);
        newHomeFragment.startActivity(intent);
        // overridePendingTransition must follow startActivity directly to affect this transition.
        // It is called on the host activity because Fragment has no such method.
        newHomeFragment.getActivity().overridePendingTransition(R.anim.slide_alpha_in, R.anim.slide_alpha_out);
    }
}
