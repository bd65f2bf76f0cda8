/*
 * Click handler on the wallet view that opens WalletActivity from the fragment's hosting activity,
 * so it needs the fragment to be attached.
 */
package com.zt.paymodule.fragment;

import android.content.Intent;
import android.view.View;

import com.zt.paymodule.activity.WalletActivity;

class PayFragmentWalletClickListener implements
    android.view.View.OnClickListener {

    PayFragmentWalletClickListener(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    public void onClick(View v) {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), WalletActivity.class));
    }

    final PayFragment fragment;
}
