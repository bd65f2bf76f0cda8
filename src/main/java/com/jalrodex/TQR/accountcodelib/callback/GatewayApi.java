/*
 * Wraps a payment-account gateway. Each public method builds a request from the caller's
 * arguments, sends it, and reports the outcome through an OnAccountCodeListener instead of a
 * return value. Gateway calls share one pattern: the fields go into a map, the map's JSON is
 * digested, the digest is encrypted with a fixed literal key, and that same map is cleared and
 * refilled with a single "data" entry before HttpClient.postGateway posts it to a relative gateway
 * path. Replies come back through a SignedCallback, whose onReturn hands the ResultDataInfo, its
 * body or a parsed object to onSuccess, while onNetworkError and a thrown IOException both go to
 * onFail. Registration is split into buildSignData, which returns locally built data, and
 * registerCustomer, which posts those fields plus a signature; the two bus-order queries instead
 * use HttpClient.execute with a plain JSON body and a two-digit result code.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.crypto.cipher.CipherUtil;
import com.jalrodex.TQR.accountcodelib.net.SignedClient;
import com.jalrodex.TQR.accountcodelib.util.DigestUtil;
import com.jalrodex.TQR.accountcodelib.util.HttpClient;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;
import com.jalrodex.TQR.accountcodelib.util.PermissionUtil;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.jalrodex.TQR.accountcodelib.model.info.ResultDataInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Every method builds its own map and its own anonymous callback, so no request data is kept
 * between calls. Apart from buildSignData, results reach the caller only through the listener
 * passed in, either from the callback or from the IOException branch.
 */
public class GatewayApi {

    Context context;
    SignedClient client = new SignedClient() ;

    public GatewayApi(Context context) {
        this.context = context;
    }

    /**注册获取待签名数据*/
    public ResultDataInfo buildSignData(String userId, String randomKey) {
        // The timestamp is read once and used both in the map and in the digest input, so the two
        // always carry the same value; reading the time twice could make the JSON and the digest
        // disagree.
        String dateStr = PermissionUtil.getCurrentTime();
        Map<String, String> m1 = new HashMap<>();
        m1.put("userId", userId);
        m1.put("appKey", randomKey);
        m1.put("tranTime", dateStr);
        // The digest input is the three strings joined with no separator, in the order userId,
        // key, time. For example, userId "u1", key "k9" and time "T" give digest("u1k9T").
        String sign = DigestUtil.digest(userId + randomKey + dateStr);
        ResultDataInfo info = new ResultDataInfo();
        // No network call is made, so this result always has code "00000". signParamData holds the
        // JSON of userId, appKey and tranTime, in the form registerCustomer later parses back as
        // its params argument.
        info.setResultCode("00000");
        info.setResultMsg("申请注册待签名数据成功！");
        info.setSignParamData(JsonUtil2.toJson(m1));
        info.setSignBodyData(sign);
        return info;
    }

    /**注册*/
    public void registerCustomer(String params, String sign, String userId, OnAccountCodeListener listener) {
        // params must be a JSON object. It is parsed into a raw HashMap and copied into a String
        // map so that the signature can be added and the whole set written back out as one JSON
        // body.
        HashMap m2 = (HashMap) JsonUtil2.fromJson(params, (Type) HashMap.class);
        Map<String, String> m3 = new HashMap<>();
        m3.putAll(m2);
        // If params already contains a "signature" key, the value passed in as sign replaces it.
        m3.put("signature", sign);
        try {
            // This call posts the fields and signature as plain JSON, without the digest and
            // encryption step used by the other gateway methods.
            HttpClient.postGateway("gateway/cust/register", JsonUtil2.toJson(m3), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo info) {
                    // There are three outcomes. A null reply fails with "00002". A result code of
                    // "00000" succeeds and passes back the userId argument, not the reply. Any
                    // other code fails with "00002" and the server's message appended to the fixed
                    // text.
                    if (info == null) {
                        listener.onFail("00002", "注册返回数据为空");
                    } else if (info.getResultCode().equals("00000")) {
                        listener.onSuccess(userId, "注册成功！");
                    } else {
                        listener.onFail("00002", "注册失败，" + info.getResultMsg());
                    }
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    // The error code and message from SignedCallback are passed on unchanged.
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // When postGateway throws, the exception message is reported under "00002", the same
            // code used for a rejected registration, so the code alone does not show which case
            // occurred.
            listener.onFail("00002", e.getMessage());
        }
    }

    /**获取账户信息*/
    public void queryAccountInfo(String userId, String randomKey, OnAccountCodeListener listener) {

        // The only request fields are userId and the key, which is sent as "appKey".
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // The digest covers the JSON exactly as JsonUtil2 writes this map, key order included, so
        // adding, renaming or removing a key changes the digest. The encrypted digest becomes the
        // only value sent.
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        // The map is reused. Clearing it drops userId and appKey, so the posted body is exactly
        // one "data" entry holding the encrypted digest.
        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/cust/getaccountinfo", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The reply body is a JSON string that is parsed into AccountInfoBody. The
                    // listener receives that typed object rather than the raw string.
                    AccountInfoBody accountInfo = JsonUtil2.fromJson(resultDataInfo.getBody(), AccountInfoBody.class);
                    listener.onSuccess(accountInfo, "获取账户信息成功");
                }
                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // An IOException from postGateway is reported under the local code "00002" with the
            // exception's message.
            listener.onFail("00002", e.getMessage());
        }

    }

    /**获取余额*/
    public void getBalance(String userId, String randomKey, OnAccountCodeListener listener) {

        // Same two fields as the account query. For example, getBalance("u1", "k9") digests the
        // JSON of {userId: u1, appKey: k9}, encrypts it, and posts only {"data": ...}.
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/cust/getbalance", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The body is passed through as the raw string, so any parsing of the balance
                    // is left to the listener.
                    String balance = resultDataInfo.getBody();
                    listener.onSuccess(balance, "获取余额请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }

    }


    /**充值(微信)*/
    public void wechatPageRecharge(String userId, String randomKey, String tranAmt, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // tranAmt is sent exactly as the caller formats it. No numeric or range check happens
        // here, and the amount only reaches the request through the digest.
        m.put("tranAmt", tranAmt);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/recharge/wechatpagerecharge", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The whole ResultDataInfo is handed to the listener, not just its body, so
                    // the caller can read every field of the reply.
                    listener.onSuccess(resultDataInfo, "充值(微信)请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }


    }

    /**支付(微信)*/
    public void wechatPagePay(String userId, String randomKey, String tranSno, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // This request takes tranSno in place of the tranAmt used by the recharge call, together
        // with the two identity fields.
        m.put("tranSno", tranSno);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/tran/wechatpagepay", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // As with the recharge call, the listener receives the full ResultDataInfo.
                    listener.onSuccess(resultDataInfo, "支付(微信)请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }


    }

    /**充值(支付宝)*/
    public void alipayPageRecharge(String userId, String randomKey, String tranAmt, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        m.put("tranAmt", tranAmt);
        // returnUrl is fixed here rather than taken from the caller, as recharge and payAgain do.
        // Because it is a key in the map, it still changes the JSON that gets digested.
        m.put("returnUrl", "");
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/recharge/alipaypagerecharge", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The full reply object is forwarded on success.
                    listener.onSuccess(resultDataInfo, "充值(支付宝)请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }


    }

    /**支付宝支付*/
    public void alipayPagePay(String userId, String randomKey, String tranSno, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        m.put("tranSno", tranSno);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {

            // This is the payment counterpart of alipayPageRecharge. It takes tranSno instead of
            // an amount and adds no returnUrl.
            HttpClient.postGateway("gateway/tran/alipaypagepay", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The listener gets the full ResultDataInfo, the same as the other page-based
                    // recharge and pay calls.
                    listener.onSuccess(resultDataInfo, "支付宝请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }


    }

    /**获取交易信息*/
    public void getTranInfos(String userId, String randomKey, String pageNo, String pageSize, String tranStat, String startDate, String endDate, OnAccountCodeListener listener){
        // All seven arguments are put in as given. A null argument still creates its key, because
        // HashMap accepts null values, so how JsonUtil2 writes a null decides what the digest
        // covers.
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        m.put("pageNo", pageNo);
        m.put("pageSize", pageSize);
        m.put("tranStat", tranStat);
        m.put("startDate", startDate);
        m.put("endDate", endDate);
        // Paging and filter values are strings, so they pass through unchanged into the digested
        // JSON. For example, pageNo "1" and pageSize "20" appear as those exact strings.
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/tran/gettraninfos", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The list comes back as the raw body string, and the listener parses it.
                    String tranInfos = resultDataInfo.getBody();
                    listener.onSuccess(tranInfos, "获取交易信息请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }

    }

    /**获取充值交易信息*/
    public void getRechargeInfos(String userId, String randomKey, String pageNo, String pageSize, String tranStat, String startDate, String endDate, OnAccountCodeListener listener){
        // This method uses the same seven fields as getTranInfos. Only the gateway path and the
        // success message differ.
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        m.put("pageNo", pageNo);
        m.put("pageSize", pageSize);
        m.put("tranStat", tranStat);
        m.put("startDate", startDate);
        m.put("endDate", endDate);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/recharge/getrechargeinfos", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The body string is forwarded unparsed.
                    String rechargeInfos = resultDataInfo.getBody();
                    listener.onSuccess(rechargeInfos, "获取充值、提现交易信息请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**获取退款信息*/
    public void getRefundInfos(String userId, String randomKey, String pageNo, String pageSize, String tranStat, String startDate, String endDate, OnAccountCodeListener listener){
        // This method uses the same seven-field query shape again, posted to the refund-info path.
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        m.put("pageNo", pageNo);
        m.put("pageSize", pageSize);
        m.put("tranStat", tranStat);
        m.put("startDate", startDate);
        m.put("endDate", endDate);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/recharge/getrefundinfos", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The refund list is forwarded as the raw body string.
                    String refundInfos = resultDataInfo.getBody();
                    listener.onSuccess(refundInfos, "获取退款信息请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**获取充值退款信息*/
    public void getRechargeRefundInfos(String userId, String randomKey, String pageNo, String pageSize, String tranStat, String startDate, String endDate, OnAccountCodeListener listener){
        // This method uses the same seven-field query shape, posted to the recharge-refund path.
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        m.put("pageNo", pageNo);
        m.put("pageSize", pageSize);
        m.put("tranStat", tranStat);
        m.put("startDate", startDate);
        m.put("endDate", endDate);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/recharge/getrechargerefundinfos", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The raw body string is forwarded to the listener.
                    String rechargeRefundInfos = resultDataInfo.getBody();
                    listener.onSuccess(rechargeRefundInfos, "获取充值退款信息请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**获取提现渠道号*/
    public void getWithdrawChannel(String userId, String randomKey, OnAccountCodeListener listener){

        // Only the two identity fields are sent.
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));
        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/channel/withdraw", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The channel data is forwarded as the unparsed body string.
                    String body = resultDataInfo.getBody();
                    listener.onSuccess(body, "获取签约代扣渠道号请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // Here the IOException message is replaced by a fixed text, so the listener receives
            // "00002" with that text rather than the exception's own message.
            listener.onFail("00002", "获取提现渠道号失败");
        }

    }

    /**提现(退款)*/
    public void refundAll(String userId, String randomKey, String buyerLogonId, String channelId, String tranAmt, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        m.put("buyerLogonId", buyerLogonId);
        m.put("channelId", channelId);
        // This request carries five fields: the two identity fields plus buyerLogonId, channelId
        // and tranAmt. All of them exist only inside the digest, since the map is cleared before
        // posting.
        m.put("tranAmt", tranAmt);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/refund/refundall", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    String body = resultDataInfo.getBody();
                    // The body string is forwarded as the withdrawal result.
                    listener.onSuccess(body, "发起提现（退款）请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // This method reports a fixed message on IOException instead of the exception text.
            listener.onFail("00002", "发起提现失败");
        }

    }

    /**撤销提现*/
    public void cancelWithdraw(String userId, String randomKey, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // Only userId and appKey are sent. The request carries no transaction reference or amount.
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/refund/refundallbackout", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    String body = resultDataInfo.getBody();
                    // The raw body is forwarded to the listener.
                    listener.onSuccess(body, "撤销提现请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // An IOException is reported as "00002" with a fixed text.
            listener.onFail("00002", "撤销提现失败");
        }

    }

    /**提现(支付宝)*/
    public void alipayRefund(String userId, String randomKey, String tranAmt, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // This request sends three fields, with tranAmt as given by the caller, to the refund
        // path.
        m.put("tranAmt", tranAmt);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));
        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/refund/alipayrefund", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The body string is forwarded unparsed.
                    String body = resultDataInfo.getBody();
                    listener.onSuccess(body, "提现(支付宝)请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // This method keeps the exception's own message, unlike refundAll and cancelWithdraw,
            // which use fixed text.
            listener.onFail("00002", e.getMessage());
        }

    }

    /**订单再次支付*/
    public void payAgain(String userId, String randomKey, String tranSno, String channelId, String returnUrl, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // tranSno, channelId and returnUrl are added to the identity fields. For that reason, a
        // different returnUrl yields a different digest and so a different "data" value.
        m.put("tranSno", tranSno);
        m.put("channelId", channelId);
        m.put("returnUrl", returnUrl);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/tran/payagain", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The body string is forwarded to the listener.
                    String body = resultDataInfo.getBody();
                    listener.onSuccess(body, "订单再次支付请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // An IOException is reported with a fixed failure text.
            listener.onFail("00002", "订单再次支付失败");
        }

    }

    /**充值*/
    public void recharge(String userId, String randomKey, String tranAmt, String channelId, String returnUrl, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // This is a general recharge. Unlike the page-specific recharge methods, the caller
        // chooses channelId and returnUrl.
        m.put("tranAmt", tranAmt);
        m.put("channelId", channelId);
        m.put("returnUrl", returnUrl);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/recharge/recharge", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // Only the body is forwarded here, while the page recharge methods forward the
                    // whole ResultDataInfo.
                    String body = resultDataInfo.getBody();
                    listener.onSuccess(body, "充值请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // An IOException is reported as "00002" with a fixed text.
            listener.onFail("00002", "充值失败");
        }

    }

    /**获取可用支付渠道信息*/
    public void getChannels(String userId, String randomKey, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // The request holds the two identity fields, digested and encrypted like every gateway
        // call here.
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/channel/getchannels", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The channel list is forwarded as the raw body string.
                    String channel = resultDataInfo.getBody();
                    listener.onSuccess(channel, "获取可用支付渠道请求成功");
                }
                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // The IOException message is passed through.
            listener.onFail("00002", e.getMessage());
        }

    }

    /**获取客户提现账号信息*/
    public void getCustRefundAcct(String userId, String randomKey, String channelId, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // channelId is sent under its own name, so the account lookup is per channel.
        m.put("channelId", channelId);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));
        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/refund/getcustrefundacct", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The body string is forwarded to the listener.
                    String refundAcct = resultDataInfo.getBody();
                    listener.onSuccess(refundAcct, "获取客户提现账号信息请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // This method reports a fixed text instead of the exception message.
            listener.onFail("00002", "获取提现账号失败");
        }

    }

    /**代扣解约*/
    public void agreeUnsign(String userId, String randomKey, String channelId, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // channelId is included, so the request names one channel.
        m.put("channelId", channelId);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/agentsign/agreeunsign", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The full ResultDataInfo is forwarded rather than the body.
                    listener.onSuccess(resultDataInfo, "代扣解约请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // An IOException is reported with a fixed text.
            listener.onFail("00002", "代扣解约失败");
        }

    }

    /**已开通代扣渠道查询*/
    public void getChannelAndAgentFlag(String userId, String randomKey, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            // The path segment is spelled "getchannelandagentflg" and must match the server route
            // character for character.
            HttpClient.postGateway("gateway/channel/getchannelandagentflg", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The body string is forwarded unparsed.
                    String channlAndAgentFlag = resultDataInfo.getBody();
                    listener.onSuccess(channlAndAgentFlag, "已开通代扣渠道查询请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // The IOException message is passed through.
            listener.onFail("00002", e.getMessage());
        }

    }

    /**支付宝代扣解约*/
    public void alipayAgreeUnsign(String userId, String randomKey, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // Only the identity fields are sent, and no channelId is included, unlike agreeUnsign.
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/agentsign/alipayagreeunsign", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {

                    // The listener receives the full ResultDataInfo.
                    listener.onSuccess(resultDataInfo, "支付宝代扣协议后台签约请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }

    }

    /**开通代扣渠道*/
    public void agentOrder(String userId, String randomKey, String channelId, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // The channelId argument is stored under the key "channelOrder", not "channelId". The
        // digest and the server therefore see that field name.
        m.put("channelOrder", channelId);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/agentsign/agentorder", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The body string is forwarded as the sign result.
                    String entrustSign = resultDataInfo.getBody();
                    listener.onSuccess(entrustSign, "开通代扣渠道请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // The IOException message is passed through.
            listener.onFail("00002", e.getMessage());
        }

    }

    /**支付宝开通代扣*/
    public void alipayPageSign(String userId, String randomKey, String returnUrl, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // returnUrl comes from the caller and is part of the digested JSON.
        m.put("returnUrl", returnUrl);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/agentsign/alipaypagesign", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The full reply object is forwarded.
                    listener.onSuccess(resultDataInfo, "支付宝开通代扣请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }

    }

    /**代扣开通*/
    public void applyPaybackSign(String userId, String randomKey, String returnUrl, String channelId, OnAccountCodeListener listener){

        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // Both returnUrl and channelId come from the caller. Together with the identity fields,
        // that makes four keys in the digested JSON.
        m.put("returnUrl", returnUrl);
        m.put("channelId", channelId);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/agentsign/paybacksign", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The body string is forwarded to the listener.
                    String paybackSign = resultDataInfo.getBody();
                    listener.onSuccess(paybackSign, "代扣开通请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // An IOException is reported with a fixed text.
            listener.onFail("00002", "开通代扣失败");
        }

    }

    /**设置支付模式*/
    public void setPayConf(String userId, String randomKey, String payConf, OnAccountCodeListener listener){
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // payConf is sent exactly as the caller gives it. No allowed values are checked here.
        m.put("payConf", payConf);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/payconf/setpayconf", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // Success reports the userId argument, not anything from the reply, so the
                    // listener learns only that a reply arrived.
                    listener.onSuccess(userId, "设置支付模式请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // The IOException message is passed through.
            listener.onFail("00002", e.getMessage());
        }
    }
 
    /**获取当前设置的支付模式*/
    public void getPayConf(String userId, String randomKey, OnAccountCodeListener listener){
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        // Only the two identity fields are sent.
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            HttpClient.postGateway("gateway/payconf/getpayconf", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The current setting is forwarded as the raw body string.
                    String payConf = resultDataInfo.getBody();
                    listener.onSuccess(payConf, "获取当前设置的支付模式请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // An IOException is reported with a fixed text.
            listener.onFail("00002", "获取当前设置的支付模式失败");
        }
    }
    
    /**获取可以设置的支付模式*/
    public void getChannelConfList(String userId, String randomKey, OnAccountCodeListener listener){
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("appKey", randomKey);
        String data = CipherUtil.encrypt("11111111111111111111111111111111", DigestUtil.digest(JsonUtil2.toJson(m)));

        m.clear();m.put("data", data);
        try {
            // The path segment "getChannelConfList" is mixed case, unlike the lower-case gateway
            // paths elsewhere, and must match the server exactly.
            HttpClient.postGateway("gateway/payconf/getChannelConfList", JsonUtil2.toJson(m), new SignedCallback() {
                @Override
                public void onReturn(ResultDataInfo resultDataInfo) {
                    // The list is forwarded as the raw body string.
                    String channelConfList = resultDataInfo.getBody();
                    listener.onSuccess(channelConfList, "获取可以设置的支付模式请求成功");
                }

                @Override
                public void onNetworkError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } catch (IOException e) {
            // An IOException is reported with a fixed text.
            listener.onFail("00002", "获取可以设置的支付模式失败");
        }
    }

    /**查询公交订单列表*/
    public void queryBusOrderList(String host, String userId, String queryMonth, String pageNum, OnAccountCodeListener l) {

        // There is no appKey, digest or encryption here. These fields are posted as plain JSON.
        Map<String, String> m = new HashMap<>();
        m.put("userId", userId);
        m.put("queryMonth", queryMonth);
        m.put("pageNum", pageNum);
        // The app id is a fixed literal in this method, whereas queryBusOrderDetail takes it as an
        // argument.
        m.put("jalrodexAppId", "YOUR_APP_ID");

        // host comes from the caller and the path is appended directly. A host ending in "/"
        // therefore produces a double slash before "app".
        String url = host + "/app/v1/qrcode/web/bus/orderForApi";
        // This uses OkHttp 3's RequestBody.create(MediaType, String), with the media type taken
        // from HttpClient.JSON.
        RequestBody body = RequestBody.create(HttpClient.JSON, JsonUtil2.toJson(m));
        Request request = new Request.Builder().url(url).post(body).build();

        // HttpClient.execute and an HttpCallback are used here instead of postGateway and
        // SignedCallback, so none of the gateway request wrapping applies.
        HttpClient.execute(request, new HttpCallback() {

            @Override
            public void onSuccess(HttpResult result) {
                // result.data is parsed into a fastjson JSONObject. Success is the two-character
                // code "00", not the gateway's "00000".
                JSONObject map = JsonUtil2.fromJson(result.data, JSONObject.class);
                String resultCode = map.getString("resultCode");
                // For example, a reply of {"resultCode":"01","resultMsg":"x"} calls onFail("01",
                // "x"), passing on the server's own code and message.
                if (!resultCode.equals("00")) {
                    String resultMsg = map.getString("resultMsg");
                    l.onFail(resultCode, resultMsg);
                } else {
                    // On success only the "resultExt" object is passed on, with a null message.
                    l.onSuccess(map.getJSONObject("resultExt"), null);
                }
            }

            @Override
            public void onFail(String thr) {
                // Transport failures use the local code "-2", which keeps them apart from any code
                // the server returns.
                l.onFail("-2", thr);
            }

        });

    }

    /**查询公交订单详情*/
    public void queryBusOrderDetail(String jalrodexAppId, String outTradeNo, OnAccountCodeListener l) {

        Map<String, String> m = new HashMap<>();
        // This request sends two fields, outTradeNo and the caller-supplied app id, as plain JSON.
        m.put("outTradeNo", outTradeNo);
        m.put("jalrodexAppId", jalrodexAppId);

        // The host comes from HttpClient.serverUrl(), while queryBusOrderList takes it as an
        // argument.
        String url = HttpClient.serverUrl() + "/app/v1/qrcode/web/bus/orderDetail";
        RequestBody body = RequestBody.create(HttpClient.JSON, JsonUtil2.toJson(m));
        Request request = new Request.Builder().url(url).post(body).build();

        // This call has the same execute and HttpCallback path as the list query, with no gateway
        // signing.
        HttpClient.execute(request, new HttpCallback() {

            @Override
            public void onSuccess(HttpResult result) {
                // The reply is parsed into a JSONObject, and "00" is the only code treated as
                // success.
                JSONObject map = JsonUtil2.fromJson(result.data, JSONObject.class);
                String resultCode = map.getString("resultCode");
                if (!resultCode.equals("00")) {
                    String resultMsg = map.getString("resultMsg");
                    // Any other code is forwarded with the server's resultMsg.
                    l.onFail(resultCode, resultMsg);
                } else {
                    // The "resultExt" object is forwarded with a null message.
                    l.onSuccess(map.getJSONObject("resultExt"), null);
                }
            }

            @Override
            public void onFail(String thr) {
                // A transport failure is reported under "-2" with the failure text.
                l.onFail("-2", thr);
            }

        });

    }

}
