/*
 * Any click on the bound view just calls LinePlanFragment.swapPoints; the View argument is not
 * used.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;

class LinePlanQueryClickListener implements View.OnClickListener{

    final LinePlanFragment linePlanFragment;

    LinePlanQueryClickListener(LinePlanFragment linePlanFragment){this.linePlanFragment=linePlanFragment;}

    @Override
    public void onClick(View v) {
        linePlanFragment.swapPoints();
    }
}
