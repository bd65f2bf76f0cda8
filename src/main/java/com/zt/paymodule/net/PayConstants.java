/*
 * Holds the pay module's shared settings as public static fields: the cache name, app and product
 * codes, the QR code base URL, page URLs, a default channel, status strings and a success code.
 * None of the fields is final, so any code can reassign them at run time.
 */
package com.zt.paymodule.net;

public class PayConstants {
    public static String cacheName = "pay_jalrodex_cache";
    public static String appCode = "YOUR_APP_CODE";
    public static String qrCodeBaseUrl = "https://app.transit-pay.example/app/v2/qrcode/";
    public static String transitProductCode = "T0360400";
    public static String selfCardProductCode = "SELF_CARD_001";
    public static String goldCardProductCode = "GOLD_CARD_001";
    public static String cardExpUrl2 = "https://h5.transit-pay.example/YOUR_APP_CODE/cardExp.html#exp2";
    public static String cardExpUrl1 = "https://h5.transit-pay.example/YOUR_APP_CODE/cardExp.html#exp1";
    public static String cardExpUrl = "https://h5.transit-pay.example/YOUR_APP_CODE/cardExp.html";
    public static String cardExpUrl3 = "https://h5.transit-pay.example/YOUR_APP_CODE/cardExp.html#exp3";
    public static String useDescriptionUrl = "https://h5.transit-pay.example/YOUR_APP_CODE/useDescription.html";
    public static String refundRulesUrl = "https://h5.transit-pay.example/YOUR_APP_CODE/refundRules.html";
    public static String ruleDescriptionUrl = "https://h5.transit-pay.example/YOUR_APP_CODE/ruleDescription.html";
    public static String purchaseRulesUrl = "https://h5.transit-pay.example/YOUR_APP_CODE/purchaseRules.html";
    public static int defaultChannel = 1;

    public static String publicKeyExtraName = "com.jalrodex.TQR.v2.SDK.PUBLICKEY";

    /**
     * The status values are the strings "1" to "4", not numbers.
     */
    public static String statusOne = "1";

    public static String statusTwo = "2";

    public static String statusThree = "3";

    public static String statusFour = "4";
    /**
     * Kept as a String, so its leading zeros are kept as well.
     */
    public static String successCode = "00000";

    /**
     * PayApi copies both values into the third-auth and card-list request bodies, so changing them
     * changes both requests.
     */
    public static Integer clientType = 1;
    public static Integer channelType = 1;
}
