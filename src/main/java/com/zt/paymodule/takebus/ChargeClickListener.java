/*
 * Handles a click on the charge button. In mode 1000 it only shows the blacklist charge toast; in
 * any other mode it calls the presenter's charge handler.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.paymodule.R;
import com.zt.publicmodule.core.util.ToastUtil;

class ChargeClickListener implements View.OnClickListener {

    final SelfGenCardTakeBusView presenter;

    ChargeClickListener(SelfGenCardTakeBusView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.mode == 1000) {
            ToastUtil.show(R.string.take_bus_black_list_charge_tips);
        } else {
            presenter.onChargeClick();
        }
    }
}
