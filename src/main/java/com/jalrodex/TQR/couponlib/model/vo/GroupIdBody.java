package com.jalrodex.TQR.couponlib.model.vo;

/**
 * An item of the reply's list; no caller reads its fields.
 */
public class GroupIdBody {
}
