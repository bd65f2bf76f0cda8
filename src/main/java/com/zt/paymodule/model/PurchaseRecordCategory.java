package com.zt.paymodule.model;

import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;

/** The coupon purchase records of one day. */
public class PurchaseRecordCategory extends Category<PurchaseRecordBody> {

    public PurchaseRecordCategory(String name) {
        super(name);
    }
}
