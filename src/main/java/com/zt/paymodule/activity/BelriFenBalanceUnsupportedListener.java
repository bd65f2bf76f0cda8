/*
 * Click handler for a feature the balance screen does not offer yet. It only shows a short "not
 * supported" toast.
 */
package com.zt.paymodule.activity;

import android.view.View;
import android.widget.Toast;

class BelriFenBalanceUnsupportedListener implements View.OnClickListener {
    final BelriFenBalanceActivity activity;
    BelriFenBalanceUnsupportedListener(BelriFenBalanceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Toast.makeText(this.activity, "暂不支持", Toast.LENGTH_SHORT).show();
    }
}
