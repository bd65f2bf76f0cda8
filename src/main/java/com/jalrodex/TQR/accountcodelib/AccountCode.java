package com.jalrodex.TQR.accountcodelib;

import android.content.Context;

import com.jalrodex.TQR.accountcodelib.callback.GatewayApi;
import com.jalrodex.TQR.accountcodelib.model.body.GetChannelIdInformationBody;
import com.jalrodex.TQR.accountcodelib.model.body.GetCustAlipayAcct;
import com.jalrodex.TQR.accountcodelib.model.body.PaymentOrderBody;
import com.jalrodex.TQR.accountcodelib.model.body.RechargeAndWithdrawBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;
import com.jalrodex.TQR.accountcodelib.model.vo.PayWayVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

/**
 * Account SDK entry (e-card wallet): balance, recharge, records, withdraw, pay mode and
 * withholding, over the account gateway. The app key is the app's package name.
 */
public class AccountCode {

    private static AccountCode instance;

    private final Context context;
    private final GatewayApi api;

    private AccountCode(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.api = new GatewayApi(this.context);
    }

    public static synchronized AccountCode getInstance(Context context) {
        if (instance == null) {
            instance = new AccountCode(context);
        }
        return instance;
    }

    private String appKey() {
        return context.getPackageName();
    }

    /** Account info: data is an AccountInfoBody. */
    public void getAccountInfo(String userId, OnAccountCodeListener listener) {
        api.queryAccountInfo(userId, appKey(), listener);
    }

    /** Balance in yuan: data is the amount text. */
    public void queryBalance(String userId, OnAccountCodeListener listener) {
        api.getBalance(userId, appKey(), listener);
    }

    /** One page of orders: data is a PaymentOrderBody. */
    public void getTransactionList(String userId, String pageNo, String pageSize, String tranStat, String startDate, String endDate, OnAccountCodeListener listener) {
        api.getTranInfos(userId, appKey(), pageNo, pageSize, tranStat, startDate, endDate, bean(listener, PaymentOrderBody.class, false));
    }

    /** One page of recharges and withdrawals: data is a RechargeAndWithdrawBody. */
    public void getRechargeAndWithdrawList(String userId, String pageNo, String pageSize, String tranStat, String startDate, String endDate, OnAccountCodeListener listener) {
        api.getRechargeRefundInfos(userId, appKey(), pageNo, pageSize, tranStat, startDate, endDate, bean(listener, RechargeAndWithdrawBody.class, false));
    }

    /** Channel withdrawals go to: data is a GetChannelIdInformationBody. */
    public void getChannelIdInformation(String userId, OnAccountCodeListener listener) {
        api.getWithdrawChannel(userId, appKey(), bean(listener, GetChannelIdInformationBody.class, false));
    }

    /** Account withdrawals on the channel are paid to: data is a GetCustAlipayAcct. */
    public void getCustPayAcctr(String userId, String channelId, OnAccountCodeListener listener) {
        api.getCustRefundAcct(userId, appKey(), channelId, bean(listener, GetCustAlipayAcct.class, false));
    }

    /** Withdraws the amount (yuan) to the account on the channel. */
    public void getRefundall(String userId, String buyerLogonId, String channelId, String tranAmt, OnAccountCodeListener listener) {
        api.refundAll(userId, appKey(), buyerLogonId, channelId, tranAmt, listener);
    }

    /** Cancels the pending withdrawal. */
    public void getRefundAllBackOut(String userId, OnAccountCodeListener listener) {
        api.cancelWithdraw(userId, appKey(), listener);
    }

    /** Pays an unpaid order again through Alipay. */
    public void againPayment(String userId, String tranSno, OnAccountCodeListener listener) {
        api.alipayPagePay(userId, appKey(), tranSno, listener);
    }

    /** Pays an unpaid order again through WeChat. */
    public void againPaymentWeiXin(String userId, String tranSno, OnAccountCodeListener listener) {
        api.wechatPagePay(userId, appKey(), tranSno, listener);
    }

    /** Pays an unpaid order again on the channel: data is the pay page data. */
    public void againPayWay(String userId, String tranSno, String channelId, String returnUrl, OnAccountCodeListener listener) {
        api.payAgain(userId, appKey(), tranSno, channelId, returnUrl, listener);
    }

    /** Pay channels: data is a PayWayVo. */
    public void queryPayWay(String userId, OnAccountCodeListener listener) {
        api.getChannels(userId, appKey(), bean(listener, PayWayVo.class, true));
    }

    /** Recharge order of the amount (yuan) on the channel: data is the pay page data. */
    public void rechargeAccount(String userId, String tranAmt, String channelId, String returnUrl, OnAccountCodeListener listener) {
        api.recharge(userId, appKey(), tranAmt, channelId, returnUrl, listener);
    }

    /** Pay channels with their withholding flags: data is a ChannelInfoVo. */
    public void getChannelInfo(String userId, OnAccountCodeListener listener) {
        api.getChannelAndAgentFlag(userId, appKey(), bean(listener, ChannelInfoVo.class, true));
    }

    /** Opens withholding (password-free pay) on the channel: data is the sign page. */
    public void openWithhold(String userId, String returnUrl, String channelId, OnAccountCodeListener listener) {
        api.applyPaybackSign(userId, appKey(), returnUrl, channelId, listener);
    }

    /** Closes withholding on the channel. */
    public void closeWithhold(String userId, String channelId, OnAccountCodeListener listener) {
        api.agreeUnsign(userId, appKey(), channelId, listener);
    }

    /** Sets the deduction order of the withholding channels ("a:b"). */
    public void setChannelOrder(String userId, String channelOrder, OnAccountCodeListener listener) {
        api.agentOrder(userId, appKey(), channelOrder, listener);
    }

    /** Pay modes the account may choose: data is the JSON array text of {payConf}. */
    public void getChannelConfList(String userId, OnAccountCodeListener listener) {
        api.getChannelConfList(userId, appKey(), listener);
    }

    /** Sets the pay mode ("1" stored value, "2" pay after riding). */
    public void setPaymentMode(String userId, String payConf, OnAccountCodeListener listener) {
        api.setPayConf(userId, appKey(), payConf, listener);
    }

    /**
     * Hands the reply's body text on as the bean the caller reads; whole: the body is the
     * list of a reply bean (XxxVo) rather than the bean itself.
     */
    private static OnAccountCodeListener bean(final OnAccountCodeListener listener, final Class<?> type, final boolean whole) {
        return new OnAccountCodeListener() {
            @Override
            public void onSuccess(String code, String msg, Object data) {
                String json = data == null ? "null" : data.toString();
                listener.onSuccess(code, msg, JsonUtil2.fromJson(whole ? "{\"resultCode\":\"" + code + "\",\"body\":" + json + "}" : json, type));
            }

            @Override
            public void onFail(String code, String msg) {
                listener.onFail(code, msg);
            }
        };
    }
}
