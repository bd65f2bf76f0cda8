package com.zt.paymodule.model;

/** The ride records of one day. */
public class TakeBusRecordCategory extends Category<TakeBusRecord> {

    public TakeBusRecordCategory(String name) {
        super(name);
    }
}
