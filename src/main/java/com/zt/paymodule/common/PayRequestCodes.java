package com.zt.paymodule.common;

/** Request codes and flags the pay screens hand each other. */
public class PayRequestCodes {
    public static final int REQUEST_RECHARGE = 10;
    public static final int REQUEST_RECHARGE_RESULT = 11;

    public static boolean rechargeFlag;
    public static boolean refreshOnReturn;
    public static boolean rechargeFromWallet;
    public static boolean isAliPay;
    /** The icon of the coupon package being bought, for the purchase result page. */
    public static String purchaseIconUrl;
}
