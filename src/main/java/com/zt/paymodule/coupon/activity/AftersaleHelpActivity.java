/*
 * After-sale help screen. onCreate inflates the layout and sets the title, then binds two rows.
 * The refund row gets an AftersaleApplyClickListener carrying the PurchaseRecordBody from the
 * launching Intent. The customer-service row gets a FeedbackClickListener.
 */
package com.zt.paymodule.coupon.activity;

import android.os.Bundle;

import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.ui.BaseActivity;

public class AftersaleHelpActivity extends BaseActivity {

    private void bindClickListeners() {
        // getSerializableExtra gives null when the launcher sent no such extra. The value is
        // handed to the listener as it is.
        PurchaseRecordBody purchaserecordbody = (PurchaseRecordBody) getIntent().getSerializableExtra("PurchaseRecordBody");
        findViewById(R.id.ll_apply_for_refund).setOnClickListener(new AftersaleApplyClickListener(this, purchaserecordbody));
        findViewById(R.id.ll_customer_service).setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentLayout(R.layout.activity_aftersale_service, false);
        setTitleText(getString(R.string.aftersale_help));
        bindClickListeners();
    }
}
