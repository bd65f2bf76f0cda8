package com.zt.paymodule.adapter;

import android.content.Context;
import android.view.View;

import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.zt.paymodule.activity.JalrodexWebActivity;

/**
 * On click, starts JalrodexWebActivity with the body's template name and jump URL, using the
 * adapter's context.
 */
class CommercialTenantClickListener implements View.OnClickListener {
    final CommericalCouponListAdapter adapter;
    final CommercialTenantBody body;

    CommercialTenantClickListener(CommericalCouponListAdapter adapter, CommercialTenantBody body) {
        this.adapter = adapter;
        this.body = body;
    }

    @Override
    public void onClick(View v) {
        JalrodexWebActivity.start((Context) adapter.context, body.getTemplateName(),
                body.getJumpUrl());
    }
}
