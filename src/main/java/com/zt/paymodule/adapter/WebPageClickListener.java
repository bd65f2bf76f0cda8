/*
 * Click handler bound to one commercial tenant entry shown by JalrodexCardPackAdapter. A tap opens
 * JalrodexWebActivity with that tenant's template name and jump URL, started from the adapter's
 * activity.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.zt.paymodule.activity.JalrodexWebActivity;

class WebPageClickListener implements View.OnClickListener {

    final JalrodexCardPackAdapter adapter;
    final CommercialTenantBody tenant;

    WebPageClickListener(JalrodexCardPackAdapter jalrodexCardPackAdapter, CommercialTenantBody commercialTenantBody) {
        this.adapter = jalrodexCardPackAdapter;
        this.tenant = commercialTenantBody;
    }

    @Override
    public void onClick(View view) {
        JalrodexWebActivity.start(adapter.activity, tenant.getTemplateName(), tenant.getJumpUrl());
    }
}
