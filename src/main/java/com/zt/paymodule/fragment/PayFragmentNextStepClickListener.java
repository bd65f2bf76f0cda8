/*
 * Routes the pay screen's action button by fragment.payCode, the code last set by
 * PayFragmentFailRunnable or PayFragmentCodeSuccessRunnable.
 */
package com.zt.paymodule.fragment;

import android.content.Intent;
import android.view.View;

import com.zt.paymodule.activity.CheckListActivity;
import com.zt.paymodule.activity.RechargeActivity;
import com.zt.paymodule.activity.WalletActivity;
import com.zt.paymodule.activity.WithDrawResultActivity;
import com.zt.paymodule.common.PayRequestCodes;

class PayFragmentNextStepClickListener implements
    android.view.View.OnClickListener {

    PayFragmentNextStepClickListener(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    // Opens the screen that matches the last pay result code.
    public void onClick(View v) {
        if ("30054".equals(fragment.payCode)) {
            // The shared static flag is set before RechargeActivity starts.
            PayRequestCodes.rechargeFlag = true;
            fragment.startActivity(new Intent(fragment.getActivity(), RechargeActivity.class));
        } else
        if ("20000".equals(fragment.payCode))
            fragment.startActivity(new Intent(fragment.getActivity(), WalletActivity.class));
        else
        if ("30055".equals(fragment.payCode))
            fragment.startActivity(new Intent(fragment.getActivity(), WalletActivity.class));
        else
        if ("30002".equals(fragment.payCode)) {
            Intent intent = new Intent(fragment.getActivity(), WithDrawResultActivity.class);
            // Both extras are true when the withdraw result screen is opened from the ride flow.
            intent.putExtra("isApplied", true);
            intent.putExtra("isFromRide", true);
            fragment.startActivity(intent);
        } else
        if ("30052".equals(fragment.payCode))
            fragment.startActivity(new Intent(fragment.getActivity(), CheckListActivity.class));
    }

    final PayFragment fragment;
}
