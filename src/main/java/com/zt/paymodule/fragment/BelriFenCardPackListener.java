/*
 * Click handler used by BelriFenFragment.
 */
package com.zt.paymodule.fragment;

import android.view.View;

import com.zt.paymodule.activity.JalrodexCardPackActivity;

/**
 * Opens JalrodexCardPackActivity from the fragment's hosting activity.
 */
class BelriFenCardPackListener implements
    android.view.View.OnClickListener {

    BelriFenCardPackListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(View v) {
        // Needs the fragment to be attached, since the activity comes from getActivity().
        JalrodexCardPackActivity.start(fragment.getActivity());
    }

    final BelriFenFragment fragment;
}
