/*
 * Click handler on the open button of the pay screen.
 */
package com.zt.paymodule.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zt.publicmodule.core.Constant;

/**
 * Starts the pay login gate, taken from Constant.AppContextHolder, as an explicit component.
 */
class PayFragmentOpenAppClickListener
    implements android.view.View.OnClickListener {

    PayFragmentOpenAppClickListener(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        // Both ComponentName constructors take the package from the hosting activity, so the
        // launch activity must belong to this app's package.
        intent.setComponent(new ComponentName(fragment.getActivity(), Constant.AppContextHolder.getLaunchActivity()));
        fragment.getActivity().startActivity(intent);
    }

    final PayFragment fragment;
}
