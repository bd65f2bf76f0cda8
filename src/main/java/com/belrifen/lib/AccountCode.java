/*
 * Exposes one shared entry point that checks the caller's arguments and the device's network
 * state, then hands each account, payment, recharge, withdrawal and password request to a single
 * GatewayClient. Every public method follows the same order: argument check first (reporting 00011
 * with the invalid-parameter message), then either a "no network" failure (00001) or one
 * GatewayClient call that receives the caller's listener or a wrapping listener. The three
 * password flows (reset, change, withdraw) chain a gateway check, PasswordDialog prompts on the
 * caller's Activity and a final gateway call. All results, including local failures, reach the
 * caller only through OnAccountCodeListener, which must therefore be non-null.
 */
package com.belrifen.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.belrifen.lib.account.GatewayClient;
import com.belrifen.lib.widget.PasswordDialog;
import com.belrifen.lib.util.AppInfo;
import com.belrifen.lib.util.LogUtils;
import com.belrifen.lib.util.NetworkUtils;

/**
 * Reached only through getInstance because the constructor is private; apart from the static
 * instance, the only state is the three final fields set once in the constructor, so calls share
 * nothing else between them.
 */
public class AccountCode {

    /**
     * Suppresses the lint warning about a static field holding a Context; the stored instance
     * keeps whatever context was passed to the first getInstance call for as long as the class
     * stays loaded.
     */
    @SuppressLint("StaticFieldLeak")
    private static AccountCode instance;

    /**
     * One client built with the stored context; every network request in this class goes through
     * it, and it receives the listener that will carry the outcome.
     */
    final GatewayClient api;
    /**
     * The context from the first getInstance call; it is used for the network check, the WeChat
     * check, logging and the scheme-link launch in withdrawalsAccount.
     */
    final Context context;
    /**
     * Read once when the instance is built and passed on every gateway call, so a key change after
     * the first getInstance is not seen by this instance.
     */
    final String appKey;

    private AccountCode(Context context) {

        this.context = context;

        // Must run before the client is created only in the sense that both use the same context;
        // neither depends on the other's result.
        appKey = AppInfo.getAppKey(context);

        api = new GatewayClient(this.context);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot build two instances. The
     * context argument matters only on that first call: if an app first passes activity A and
     * later activity B, the instance still holds A's context and B is ignored.
     */
    public synchronized static AccountCode getInstance(Context context) {

        if (instance == null) {

            instance = new AccountCode(context);
        }

        return instance;
    }


    /**
     * 重新获取支付信息（支付宝app支付）
     *
     * @param channel       账号
     * @param outTradeNo    外部订单号
     * @param listener      接口回调
     */
    public void againPayment(String channel,String outTradeNo, OnAccountCodeListener listener) {

        // TextUtils.isEmpty is true for both null and "", so a null channel fails here. The
        // argument check runs before the network check, so bad input reports 00011 even when the
        // device is offline.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(outTradeNo)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        // The network check happens before any request; when NetworkUtils reports no connection
        // the listener is called synchronously on the caller's thread and no request is made.
        if (NetworkUtils.isNetworkAvailable(context)) {

            // The listener is passed through unchanged, so its success and failure calls come from
            // GatewayClient, not from this class.
            api.createAlipayPayPage(channel, appKey, outTradeNo, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 重新获取支付信息（招行h5支付）
     *
     * @param channel       账号
     * @param outTradeNo    外部订单号
     * @param payWay		支付方式
     * @param listener		接口回调
     */
    public void againPaymentCmb(String channel,String outTradeNo,String payWay, OnAccountCodeListener listener) {

        // payWay is not part of this check, so a null or empty payWay is still sent to the
        // gateway.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(outTradeNo)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // Unlike againPayment, this forwards payWay as an extra argument after outTradeNo.
            api.createPayPage(channel, appKey, outTradeNo,payWay, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 重新获取支付信息（微信app支付）
     *
     * @param channel       账号
     * @param outTradeNo    外部订单号
     * @param listener      接口回调
     */
    public void againPaymentWeiXin(String channel,String outTradeNo, OnAccountCodeListener listener) {

        // Same argument rule as the other re-payment methods: only channel and outTradeNo are
        // required.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(outTradeNo)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // The listener goes straight to the gateway; this class does not inspect the result.
            api.createWechatPayPage(channel, appKey, outTradeNo, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 重新获取支付信息（微信h5支付）
     *
     * @param channel       账号
     * @param outTradeNo    外部订单号
     * @param listener      接口回调
     */
    public void againPaymentWeiXinH5(String channel,String outTradeNo, OnAccountCodeListener listener) {

        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(outTradeNo)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        // The failure code and message start as the "no WeChat app" case and are overwritten only
        // when WeChat is present but the network is not.
        String code = "00025";
        String message = "用户手机没有微信应用";
        // The WeChat check comes before the network check, so a phone without WeChat that is also
        // offline reports 00025, not 00001.
        if (AppInfo.isWeChatInstalled(context)) {

            if (NetworkUtils.isNetworkAvailable(context)) {

                // The early return keeps the shared onFail below from also firing after a request
                // has been sent.
                api.createWechatH5PayPage(channel, appKey, outTradeNo, listener);

                return;
            }

            // Reached only when WeChat is installed and the network check failed.
            code = "00001";
            message = "无可用网络";
        }

        // Single exit for both local failure cases, carrying whichever code/message pair was
        // chosen above.
        listener.onFail(code, message);
    }

    /**
     * 绑定支付宝账号
     *
     * @param channel       账号
     * @param payerId		代付人ID
     * @param alipayNo      支付宝账号
     * @param listener      接口回调
     */
    public void bindAlipayNo(
            String channel,
            String payerId,
            String alipayNo,
            OnAccountCodeListener listener) {

        // All three identifiers must be non-empty; this is the check that decides the 00011
        // failure.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(alipayNo) ||
                TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // Argument order for the gateway is channel, payerId, appKey, alipayNo, which differs
            // from this method's own parameter order.
            api.bindAlipayAccount(channel, payerId, appKey, alipayNo, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 绑定银行卡
     *
     * @param channel       账号
     * @param payerId		代付人ID
     * @param acctName      持卡人真实姓名
     * @param acctNo        银行卡号
     * @param bankName      银行名称
     * @param idCardNo      证件号码
     * @param mobileNo      手机号码
     * @param orderId       orderId
     * @param listener      接口回调
     */
    public void bindBankCard(
            String channel,
            String payerId,
            String acctName,
            String acctNo,
            String bankName,
            String idCardNo,
            String mobileNo,
            String orderId,
            OnAccountCodeListener listener) {

        // acctName and bankName are not checked, so they may reach the gateway as null or empty;
        // the other six values are required.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(acctNo) ||
                TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(mobileNo) ||
                TextUtils.isEmpty(orderId)  || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // The gateway takes the values in a different order from this method's parameters
            // (name, mobile, ID number, card number, bank, order), so a change to either signature
            // must keep this mapping aligned.
            api.bindBankCard(
                    channel,
                    payerId,
                    appKey,
                    acctName,
                    mobileNo,
                    idCardNo,
                    acctNo,
                    bankName,
                    orderId,
                    listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  关闭代扣
     *
     * @param channel			代付人银行卡号
     * @param agreementNo		协议号
     * @param listener			接口回调
     */
    public void closeWithhold(
            String channel,
            String agreementNo,
            OnAccountCodeListener listener) {

        // Only the channel and the agreement number are required; no payer ID is taken here.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(agreementNo) ) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // appKey is placed after agreementNo here, unlike most gateway calls where it follows
            // channel or payerId.
            api.unsignAgreement(channel, agreementNo, appKey, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  重置支付密码
     *
     * @param channel			代付人银行卡号
     * @param payerId			代付人Id
     * @param certNo			证件号码
     * @param activity			activity
     * @param listener			接口回调
     */
    public void forgetPayPassword(
            final String channel,
            final String certNo,
            final String payerId,
            final Activity activity,
            final OnAccountCodeListener listener) {

        // activity is required because every later step shows PasswordDialog on it; a null
        // activity fails early with 00011 instead of failing later inside a callback.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(certNo)
                || TextUtils.isEmpty(payerId) || activity == null ) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // First step verifies the ID number; only a successful check with a non-empty key
            // opens the password dialogs, so no prompt appears if the ID check fails.
            api.checkIdCardNo(channel, appKey, certNo, new OnAccountCodeListener() {

                @Override
                public void onFail(String code, String message) {

                    // Transport-level failures from the ID check are forwarded unchanged to the
                    // caller's listener.
                    listener.onFail(code, message);
                }

                @Override
                public void onSuccess(String code, String message, Object result) {

                    // The gateway's result is expected to be a String; any other non-null type
                    // would throw ClassCastException at this cast.
                    final String key = (String) result;

                    // A reply with a code other than 00000, or with a missing key, ends the flow
                    // with the gateway's own code and message.
                    if (!"00000".equals(code) || TextUtils.isEmpty(key)) {

                        listener.onFail(code, message);

                        return;
                    }

                    // The dialogs are built inside runOnUiThread so they are created on the
                    // activity's UI thread whichever thread delivered this callback.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            final PasswordDialog dialog = new PasswordDialog(activity,
                                    "请输入新支付密码");
                            dialog.show();
                            // The listener is attached after show(); the dialog's callbacks drive
                            // the rest of the flow, and nothing further happens until one of them
                            // fires.
                            dialog.setPasswordListener(new PasswordDialog.PasswordListener() {

                                // No link action is offered in this prompt, so a link tap does
                                // nothing.
                                @Override
                                public void onLinkClick() {

                                }

                                @Override
                                public void onPasswordEntered(String password) {

                                    // Only fixed text is logged; the entered value is not appended
                                    // to the log.
                                    LogUtils.log(context, "用户设置密码第一次为：");

                                    // The second prompt is opened from inside the first one's
                                    // callback, so the two entries are always collected in order,
                                    // first then confirmation.
                                    final PasswordDialog dialog2  = new PasswordDialog(activity,
                                            "请再次输入密码");
                                    dialog2.show();
                                    dialog2.setPasswordListener(new PasswordDialog.PasswordListener() {

                                        @Override
                                        public void onLinkClick() {

                                        }

                                        @Override
                                        public void onPasswordEntered(String confirm) {

                                            LogUtils.log(context, "用户设置密码第二次为：");

                                            // A mismatch ends the flow with 00022; no prompt is
                                            // reopened, so the caller must restart the whole reset
                                            // to try again.
                                            if (!confirm.equals(password)) {

                                                listener.onFail("00022", "两次输入的支付密码不一致");

                                                return;
                                            }

                                            LogUtils.log(context, "用户设置密码设置成功：");

                                            // The key from the ID check is passed in both of the
                                            // two key positions, together with the confirmed new
                                            // password; the caller's listener receives the
                                            // gateway's answer.
                                            api.setPassword(channel, appKey, key, key, confirm, listener);
                                        }

                                        // Closing the confirmation prompt counts as a user cancel
                                        // and reports 00021.
                                        @Override
                                        public void onClose(boolean isClose) {

                                            LogUtils.log(context, "关闭密码键盘");

                                            listener.onFail("00021", "取消操作");
                                        }
                                    });
                                }

                                @Override
                                public void onClose(boolean isClose) {

                                    // Closing the first prompt is also reported as a cancel, so
                                    // every exit from the dialog chain ends in exactly one
                                    // listener call from this class or the gateway.
                                    LogUtils.log(context, "关闭密码键盘");

                                    listener.onFail("00021", "取消操作");
                                }
                            });
                        }
                    });
                }
            });
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  获取账户信息
     *
     * @param channel			代付人银行卡号
     * @param payerId			代付人ID
     * @param listener      	接口回调
     */
    public void getAccountInfo(
            String channel,
            String payerId,
            OnAccountCodeListener listener) {

        // Both channel and payerId are required for the account query.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payerId) ) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // Results go to the caller's listener directly from the gateway.
            api.queryAccountInfo(channel, payerId, appKey, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  获取支付宝信息
     *
     * @param channel       账号
     * @param payerId		代付人ID
     * @param listener      接口回调
     */
    public void getAlipayInfo(
            String channel,
            String payerId,
            OnAccountCodeListener listener) {

        // Same rule as getAccountInfo: channel and payerId must both be non-empty.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payerId) ) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // The Alipay account query uses the same argument order, channel, payerId, appKey.
            api.queryAlipayAccount(channel, payerId, appKey, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取充值明细记录列表
     *
     * @param channel			代付人银行卡号
     * @param payerId			代付人ID
     * @param startTime			开始时间
     * @param endTime			结束时间
     * @param currentPage		当前页
     * @param pageSize			每页最大条数
     * @param count				是否分页(0：分页，1：不分页)
     * @param listener			接口回调
     */
    public void getBalanceDetailList(String channel,
                                     String payerId,
                                     String startTime,
                                     String endTime,
                                     String currentPage,
                                     String pageSize,
                                     String count,
                                     OnAccountCodeListener listener) {

        // Only channel and the two time bounds are checked; payerId, currentPage, pageSize and
        // count pass through even when null or empty, and their handling is left to the gateway.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(startTime) ||
                TextUtils.isEmpty(endTime)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // All paging values are forwarded as strings without parsing, so a non-numeric page
            // size is not caught here.
            api.queryRechargeRefunds(channel, payerId, appKey, startTime, endTime,
                    currentPage, pageSize, count, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }
    /**
     *  查询绑定银行卡列表
     *
     * @param channel       账号
     * @param payerId		代付人ID
     * @param listener		接口回调
     */
    public void getBindBankCardList(String channel,String payerId,
                                     OnAccountCodeListener listener) {

        // Both the channel and the payer ID are required to list bound cards.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // The gateway receives channel, payerId and appKey in that order.
            api.queryBankCards(channel,payerId, appKey, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  根据商户号查询其渠道信息接口（包括某渠道对应支持银行）
     *
     * @param channel			代付人银行卡号
     * @param payerId       	代付人Id
     * @param listener      	接口回调
     */
    public void getChannelInfo(
            String channel,
            String payerId,
            OnAccountCodeListener listener) {

        // Both the channel and the payer ID are required for the channel lookup.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payerId) ) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // The single gateway call returns both the channel data and its flag to the caller's
            // listener.
            api.queryChannelAndAgentFlag(channel, payerId, appKey, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取T付卡列表
     *
     * @param channel			账号
     * @param payerId			代付人ID
     * @param listener			接口回调
     */
    public void getTcardList(String channel,String payerId,OnAccountCodeListener listener) {

        // Only channel is required here; payerId may be null or empty and is still sent.
        if (TextUtils.isEmpty(channel)) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {
            // appKey comes before payerId in this gateway call, the reverse of most other calls in
            // this class.
            api.queryCardList(channel, appKey,payerId, listener);
        } else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 交易查询（根据流水号）
     *
     * @param channel			代付人银行卡号
     * @param outTradeNo		外部订单号
     * @param listener			接口回调
     */
    public void getTransactionDetail(
            String channel,
            String outTradeNo,
            OnAccountCodeListener listener) {

        // Both the channel and the order number must be present to look up one transaction.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(outTradeNo)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // The lookup takes appKey before outTradeNo; no payer ID is involved.
            api.queryTransactionByNo(channel, appKey, outTradeNo, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  获取交易记录列表
     *
     * @param channel			代付人银行卡号
     * @param payerId			代付人ID
     * @param startTime			开始时间
     * @param endTime			结束时间
     * @param currentPage		当前页
     * @param pageSize			每页最大条数
     * @param count				0获取金额总数、1不获取金额总数
     * @param listener			接口回调
     */
    public void getTransactionList(String channel,
                                   String payerId,
                                   String startTime,
                                   String endTime,
                                   String currentPage,
                                   String pageSize,
                                   String count,
                                   OnAccountCodeListener listener) {

        // As in getBalanceDetailList, payerId and the paging arguments are not checked; per the
        // parameter doc, count selects whether a total amount is returned (0 yes, 1 no) and is
        // passed through unchanged.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(startTime) ||
            TextUtils.isEmpty(endTime)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // Arguments reach the gateway in the same order as the balance-detail query.
            api.queryTransactions(channel,payerId, appKey, startTime, endTime,
                    currentPage, pageSize,count, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  修改支付密码
     *
     * @param channel			代付人银行卡号
     * @param payerId			代付人ID
     * @param activity			activity
     * @param listener			接口回调
     */
    public void modifyPayPassword(
            final String channel,
            final String payerId,
            final Activity activity,
            final OnAccountCodeListener listener) {

        // activity is required because the first prompt is shown on it immediately.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payerId) || activity == null ) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // Unlike the later prompts, this first dialog is created directly on the thread that
            // called modifyPayPassword, not through runOnUiThread.
            final PasswordDialog dialog = new PasswordDialog(activity, "请输入原支付密码");
            dialog.show();
            dialog.setPasswordListener(new PasswordDialog.PasswordListener() {

                @Override
                public void onLinkClick() {

                }

                @Override
                public void onPasswordEntered(String secret) {

                    // Only fixed text is logged, not the entered old password.
                    LogUtils.log(context, "用户设置原密码为：");

                    // The old password is verified first; the third argument is passed as null,
                    // whereas the reset flow supplies an ID-check key to setPassword instead.
                    api.checkPassword(channel, appKey, null, secret, new OnAccountCodeListener() {

                        @Override
                        public void onFail(String code, String message) {

                            // Request-level failures of the old-password check are forwarded with
                            // the gateway's own code.
                            listener.onFail(code, message);
                        }

                        @Override
                        public void onSuccess(String code, String message, Object result) {

                            // The key from this check is later passed to setPassword; unlike the
                            // reset flow, it is not checked for emptiness before use.
                            final String key = (String) result;

                            // Any reply code other than 00000 is reported as 00023, replacing the
                            // gateway's own code and message.
                            if (!"00000".equals(code)) {

                                listener.onFail("00023", "原支付密码输入错误");

                                return;
                            }

                            // The new-password prompts are posted to the UI thread because they
                            // are built from inside a gateway callback.
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    // Second prompt of three: old password, new password,
                                    // confirmation.
                                    final PasswordDialog dialog2 = new PasswordDialog(activity,
                                            "请输入新支付密码");
                                    dialog2.show();
                                    dialog2.setPasswordListener(new PasswordDialog.PasswordListener() {

                                        @Override
                                        public void onLinkClick() {

                                        }

                                        @Override
                                        public void onPasswordEntered(String password) {

                                            LogUtils.log(context, "用户设置密码第一次为：");

                                            // The confirmation prompt is opened only after a new
                                            // password has been entered, keeping the three entries
                                            // in order.
                                            final PasswordDialog dialog3 = new PasswordDialog(activity,
                                                    "请再次输入密码");
                                            dialog3.show();
                                            dialog3.setPasswordListener(new PasswordDialog.PasswordListener() {

                                                @Override
                                                public void onLinkClick() {

                                                }

                                                @Override
                                                public void onPasswordEntered(String confirm) {

                                                    LogUtils.log(context, "用户设置密码第二次为：");

                                                    // A mismatch between new password and confirmation
                                                    // ends the flow with 00022 without calling the
                                                    // gateway.
                                                    if (!confirm.equals(password)) {

                                                        listener.onFail("00022", "两次输入的支付密码不一致");

                                                        return;
                                                    }

                                                    LogUtils.log(context, "用户设置密码设置成功：");

                                                    // The check key fills both key positions, as in the
                                                    // reset flow, and the caller's listener receives the
                                                    // final result.
                                                    api.setPassword(channel, appKey, key, key,
                                                            confirm, listener);
                                                }

                                                // Closing the confirmation prompt cancels with
                                                // 00021.
                                                @Override
                                                public void onClose(boolean isClose) {

                                                    LogUtils.log(context, "关闭密码键盘");

                                                    listener.onFail("00021", "取消操作");
                                                }
                                            });
                                        }

                                        // Closing the new-password prompt also cancels with 00021.
                                        @Override
                                        public void onClose(boolean isClose) {

                                            LogUtils.log(context, "关闭密码键盘");

                                            listener.onFail("00021", "取消操作");
                                        }
                                    });
                                }
                            });
                        }
                    });
                }

                // Closing the first prompt cancels before any gateway call is made.
                @Override
                public void onClose(boolean isClose) {

                    // Only fixed text is logged on close.
                    LogUtils.log(context, "关闭密码键盘");

                    listener.onFail("00021", "取消操作");
                }
            });
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  开通签约（代扣记帐）
     *
     * @param channel			代付人银行卡号
     * @param payerId			代付人ID
     * @param projectCode		项目代码
     * @param listener			接口回调
     */
    public void openWithholdCmb(
            String channel,
            String payerId,
            String projectCode,
            OnAccountCodeListener listener) {

        // projectCode is not checked, so it may reach the gateway null or empty.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // Signing is started with channel, payerId, appKey and projectCode; the listener is
            // passed straight through.
            api.createSignPage(channel, payerId, appKey, projectCode, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  查询账户余额
     *
     * @param channel       账号
     * @param payerId		代付人ID
     * @param listener		接口回调
     */
    public void queryBalance(
            String channel,
            String payerId,
            OnAccountCodeListener listener) {

        // Both the channel and the payer ID are required for a balance query.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // The balance query takes channel, payerId, appKey in that order.
            api.queryBalance(channel,payerId,appKey, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     *  查询商户可用渠道
     *
     * @param channel		账号
     * @param payerId		代付人ID
     * @param listener		接口回调
     */
    public void queryPayWay(String channel,String payerId,OnAccountCodeListener listener) {

        // Both the channel and the payer ID are required to list available channels.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // The caller's listener receives the channel list from the gateway.
            api.queryChannels(channel, payerId, appKey, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额充值（产生支付宝充值订单）
     *
     * @param channel		代付人银行卡号
     * @param payerId		代付人ID
     * @param amount		发起金额（单位元）
     * @param listener		接口回调
     */
    public void rechargeAccount(
            String channel,
            String payerId,
            String amount,
            OnAccountCodeListener listener) {

        // amount is only checked for presence; it is not parsed, so "abc" or "-1" still reaches
        // the gateway.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // Per the parameter doc this amount is in yuan, so ten yuan is sent as "10", while the
            // other recharge methods expect fen ("1000" for the same sum); no conversion happens
            // here.
            api.createAlipayRechargePage(channel, payerId, appKey, amount, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额充值（产生招行充值订单）
     *
     * @param channel		代付人银行卡号
     * @param payerId		代付人ID
     * @param money			发起金额（单位分）
     * @param projectCode	项目代码
     * @param listener		接口回调
     */
    public void rechargeAccountCmb(
            String channel,
            String payerId,
            String money,
            String projectCode,
            OnAccountCodeListener listener) {

        // projectCode is not part of this check and may be empty.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(money) || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // money is forwarded in fen per the parameter doc, unchanged, followed by projectCode.
            api.createRechargePage(channel, payerId, appKey, money, projectCode, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额充值（产生微信充值订单）
     *
     * @param channel		代付人银行卡号
     * @param payerId		代付人ID
     * @param amount		发起金额（单位分）
     * @param listener		接口回调
     */
    public void rechargeAccountWeiXin(
            String channel,
            String payerId,
            String amount,
            OnAccountCodeListener listener) {

        // Same presence-only check as the other recharge methods.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // amount goes to the gateway unchanged, in fen per the parameter doc.
            api.createWechatRechargePage(channel, payerId, appKey, amount, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }


    /**
     * 余额充值（产生微信充值订单）
     *
     * @param channel		代付人银行卡号
     * @param payerId		代付人ID
     * @param amount		发起金额（单位分）
     * @param listener		接口回调
     */
    public void rechargeAccountWeiXinH5(
            String channel,
            String payerId,
            String amount,
            OnAccountCodeListener listener) {

        // Same argument rule as rechargeAccountWeiXin; the extra WeChat check follows below.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(payerId)) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }

        // Both variables are assigned on every branch that reaches the final onFail, which is what
        // allows them to be declared without initial values.
        String code ;
        String message;
        // As in againPaymentWeiXinH5, a missing WeChat app is reported (00025) before the network
        // state is considered.
        if (AppInfo.isWeChatInstalled(context)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // The return stops the shared failure call below from also running after the
                // request is sent.
                api.createWechatH5RechargePage(channel, payerId, appKey, amount, listener);
                return;
            } else {
                code = "00001";
                message = "无可用网络";
            }
        } else {
            code = "00025";
            message = "用户手机没有微信应用";
        }



        // Reached only on one of the two local failures.
        listener.onFail(code, message);
    }

    /**
     *  设置支付方式(1：个人微信支付;2:个人支付宝支付;3:快捷充值)
     *
     * @param channel			代付人银行卡号
     * @param payerId			代付人ID
     * @param payWay			支付方式(1：个人微信支付;2:个人支付宝支付;3:快捷充值)
     * @param listener			接口回调
     */
    public void setPaymentMode(
            String channel,
            String payerId,
            String payWay,
            OnAccountCodeListener listener) {

        // payWay is required here; per the parameter doc it is one of 1, 2 or 3, but its value is
        // not checked locally.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payWay) || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // appKey sits before payerId in this call, so the argument order differs from most
            // other gateway calls.
            api.setPayConf(channel, appKey, payerId, payWay, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 解绑支付宝账号
     *
     * @param channel		代付人银行卡号
     * @param payerId		代付人ID
     * @param listener		接口回调
     */
    public void unbindAlipayNo(
            String channel,
            String payerId,
            OnAccountCodeListener listener) {

        // Both the channel and the payer ID are required to unbind.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(payerId)) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {

            // The unbind request takes channel, payerId, appKey in that order.
            api.unbindAlipayAccount(channel, payerId, appKey, listener);
        } else {

            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 帐户提现（支持支付宝、银行帐户和T付卡）
     *
     * @param channel			代付人银行卡号
     * @param payerId			代付人ID
     * @param payeeAlipayNo		支付宝用户
     * @param payeeAcct			 收款帐号
     * @param schemeUrl			输入支付密码时可跳转的链接
     * @param money				发起金额（单位分）
     * @param flag				帐户类型
     * @param activity			activity
     * @param listener			接口回调
     */
    public void withdrawalsAccount(
            String channel,
            String payerId,
            String payeeAlipayNo,
            String payeeAcct,
            String schemeUrl,
            String money,
            String flag,
            final Activity activity,
            final OnAccountCodeListener listener) {

        // flag "6" additionally needs payeeAlipayNo, yet payeeAcct is required for every flag: for
        // example flag "6" with payeeAlipayNo set but payeeAcct empty still fails with 00011.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(flag) || TextUtils.isEmpty(money) ||
                TextUtils.isEmpty(payeeAcct) || TextUtils.isEmpty(payerId) || activity == null ||
                ("6".equals(flag) && TextUtils.isEmpty(payeeAlipayNo))) {

            listener.onFail("00011", "传入参数不合法");

            return;
        }

        // An Alipay withdrawal ("6") is paid to the Alipay account, any other to payeeAcct.
        final String payee = "6".equals(flag) ? payeeAlipayNo : payeeAcct;

        // The network is checked once here; the later gateway calls in this flow depend on the
        // gateway for their own connection failures.
        if (NetworkUtils.isNetworkAvailable(context)) {

            // The password-flag query decides which prompt sequence follows; no dialog appears
            // until it succeeds.
            api.queryPasswordFlag(channel, appKey, new OnAccountCodeListener() {

                @Override
                public void onFail(String code, String message) {

                    // A failed flag query ends the withdrawal with the gateway's code.
                    listener.onFail(code, message);
                }

                @Override
                public void onSuccess(String code, String message, Object result) {

                    // Expected to be a String; "0" selects the set-password path, and any other
                    // value, including null, selects the enter-password path.
                    final String passwordFlag = (String) result;

                    // A non-00000 reply ends the flow before any prompt.
                    if (!"00000".equals(code)) {

                        listener.onFail(code, message);

                        return;
                    }

                    // The dialogs are posted to the UI thread because this code runs inside the
                    // gateway's callback.
                    activity.runOnUiThread (new Runnable() {

                        @Override
                        public void run() {

                            // "0" 表示尚未设置支付密码
                            if ("0".equals(passwordFlag)) {

                                // With no password on record, the user must create one before the
                                // withdrawal is sent.
                                final PasswordDialog dialog = new PasswordDialog(activity, "请设置支付密码");
                                dialog.show();
                                dialog.setPasswordListener(new PasswordDialog.PasswordListener() {

                                    @Override
                                    public void onLinkClick() {

                                    }

                                    @Override
                                    public void onPasswordEntered(String secret) {

                                        // Only fixed text is logged, not the entered password.
                                        LogUtils.log(context, "用户设置密码第一次为：");

                                        // The confirmation prompt opens from within the first
                                        // prompt's callback, so entry order is fixed.
                                        final PasswordDialog dialog2 = new PasswordDialog(activity,
                                                "请再次输入密码");
                                        dialog2.show();
                                        dialog2.setPasswordListener(new PasswordDialog.PasswordListener() {

                                            @Override
                                            public void onLinkClick() {

                                            }

                                            @Override
                                            public void onPasswordEntered(String secret2) {

                                                LogUtils.log(context, "用户设置密码第二次为：");

                                                // A mismatch ends the withdrawal with 00022; neither
                                                // the password nor the withdrawal is sent.
                                                if (!secret2.equals(secret)) {

                                                    listener.onFail("00022", "两次输入的支付密码不一致");

                                                    return;
                                                }

                                                LogUtils.log(context, "用户设置密码输入成功：");

                                                // Both key positions are null here since no earlier
                                                // check supplied a key; the password is set first
                                                // and the withdrawal is chained in the inner
                                                // listener.
                                                api.setPassword(channel, appKey, null, null,
                                                        secret2, new OnAccountCodeListener() {

                                                            @Override
                                                            public void onFail(String code, String message) {

                                                                // A failed password-setting request is forwarded and
                                                                // the withdrawal is not attempted.
                                                                listener.onFail(code, message);
                                                            }

                                                            @Override
                                                            public void onSuccess(String code, String message, Object result) {

                                                                // The withdrawal is sent only when the new password
                                                                // was accepted with code 00000.
                                                                if (!"00000".equals(code)) {

                                                                    listener.onFail(code, message);

                                                                    return;
                                                                }

                                                                // The withdrawal reuses the password just set; payee
                                                                // was chosen above from flag, and the sixth argument
                                                                // is null.
                                                                api.refund(channel, payerId,
                                                                        appKey, payee,
                                                                        money, null,
                                                                        secret2, flag, listener);
                                                            }
                                                        });
                                            }

                                            // Closing the confirmation prompt cancels the
                                            // withdrawal with 00021.
                                            @Override
                                            public void onClose(boolean isClose) {

                                                LogUtils.log(context, "关闭密码键盘");

                                                listener.onFail("00021", "取消操作");
                                            }
                                        });
                                    }

                                    // Closing the first set-password prompt also cancels.
                                    @Override
                                    public void onClose(boolean isClose) {

                                        LogUtils.log(context, "关闭密码键盘");

                                        listener.onFail("00021", "取消操作");
                                    }
                                });
                            } else {

                                // The extra true argument is used only for this prompt, which is
                                // also the only one whose onLinkClick does anything.
                                final PasswordDialog dialog = new PasswordDialog(activity, true,
                                        "请输入支付密码");
                                dialog.show();
                                dialog.setPasswordListener(new PasswordDialog.PasswordListener() {

                                    // A link tap opens schemeUrl in another activity instead of
                                    // entering a password; it does not close this flow by itself.
                                    @Override
                                    public void onLinkClick() {

                                        // 通过 scheme 链接打开外部页面
                                        if (TextUtils.isEmpty(schemeUrl)) {

                                            // An empty or null schemeUrl is reported as 00024.
                                            listener.onFail("00024", "SchemeUrl找不到");

                                            return;
                                        }

                                        // The package manager is asked whether any activity can
                                        // handle the VIEW intent before launching, so
                                        // startActivity is called only when at least one activity
                                        // matches.
                                        PackageManager packageManager = context.getPackageManager();
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(schemeUrl));

                                        if (!packageManager.queryIntentActivities(intent, 0).isEmpty()) {

                                            // Started from the stored context, not from the
                                            // activity passed to this method.
                                            context.startActivity(intent);

                                            return;
                                        }

                                        // Reached when no installed activity handles the URL;
                                        // reported with the same 00024 as a missing URL.
                                        listener.onFail("00024", "SchemeUrl找不到");
                                    }

                                    @Override
                                    public void onPasswordEntered(String password) {

                                        // Fixed text only; the password itself is not logged.
                                        LogUtils.log(context, "用户密码为：");

                                        // With a password already on record, the entered value
                                        // goes straight into the withdrawal request with no local
                                        // confirmation step.
                                        api.refund(channel, payerId, appKey, payee,
                                                money, null, password, flag, listener);
                                    }

                                    @Override
                                    public void onClose(boolean isClose) {

                                        // Closing the password prompt cancels the withdrawal with
                                        // 00021.
                                        LogUtils.log(context, "关闭密码键盘");

                                        listener.onFail("00021", "取消操作");
                                    }
                                });
                            }
                        }
                    });
                }
            });
        } else {

            // The offline failure is reported synchronously on the caller's thread before any
            // dialog is shown.
            listener.onFail("00001", "无可用网络");
        }
    }
}
