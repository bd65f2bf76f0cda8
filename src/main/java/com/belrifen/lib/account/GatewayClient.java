/*
 * Builds and sends account, payment, recharge, bank card and password requests to a remote gateway
 * from an Android app. Each public method follows one pipeline: put the call's fields into a
 * string map, turn it into JSON with JsonUtils, pass that through DataEncoder, and encrypt the
 * result with DataCipher. The first argument to DataCipher comes from encryptor.decryptDate on a
 * fixed constant. The ciphertext is then wrapped as the single "data" field of a second JSON
 * object and posted to a relative URL through NetworkUtils, or through CardApiClient for the card
 * list. Replies go to the caller's OnAccountCodeListener through a callback object built from this
 * client and that listener. The two cipher fields are shared by all calls, and the context is read
 * only to fill zsEnvFlg.
 */
package com.belrifen.lib.account;

import android.content.Context;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.crypto.cipher.DataCipher;
import com.belrifen.lib.softencryption.BelriFenEncryptor;
import com.belrifen.lib.softencryption.SmCipher;
import com.belrifen.lib.util.AppInfo;
import com.belrifen.lib.util.CardApiClient;
import com.belrifen.lib.util.DataEncoder;
import com.belrifen.lib.util.JsonUtils;
import com.belrifen.lib.util.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request state, so one instance can issue any number of requests. Every method
 * returns void, and results reach the caller only through the listener it passes in.
 */
public class GatewayClient {
    /**
     * Read only by createRechargePage and createPayPage, which ask AppInfo whether the zs
     * environment applies.
     */
    final Context context;
    /**
     * Turns a plain password into the form sent to the server, using the caller's cryptoKey and
     * the userId. Used by setPassword, refund and checkPassword.
     */
    private SmCipher passwordCipher = new SmCipher();

    /**
     * Used only to call decryptDate on the fixed constant whose result is the first argument of
     * DataCipher.encrypt in each request.
     */
    private BelriFenEncryptor encryptor = new BelriFenEncryptor();

    /**
     * The context is stored as given and is not used until a request needs zsEnvFlg.
     */
    public GatewayClient(Context context) {
        this.context = context;
    }

    /**
     * Asks for the user's password flag, sending userId and appKey to gateway/cust/getpasswordflg,
     * and passes the reply to a PasswordFlagCallback.
     */
    public void queryPasswordFlag(String userId, String appKey, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        String json = JsonUtils.toJson(map);
        // Encoding comes before encryption, so DataCipher.encrypt works on DataEncoder's output
        // and not on the raw JSON text.
        String data = DataEncoder.encodeString(json);
        // The same constant is passed in each method. Changing it here alone would make this
        // request use a different first argument to DataCipher.encrypt than all the others.
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        // The map was cleared just before this, so the outer body holds only this field, e.g.
        // {"data":"<ciphertext>"}, and none of the plain fields put in above.
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        // Only a path suffix is given here. The base address is not chosen in this class, and the
        // reply is handled by the callback passed to NetworkUtils.post.
        String relative_url = "gateway/cust/getpasswordflg";

        // 发送post
        NetworkUtils.post(relative_url, post, new PasswordFlagCallback(this, listener));
    }

    /**
     * Fetches account info for one user within one organisation. orgCode is sent alongside userId
     * and appKey.
     */
    public void queryAccountInfo(String userId, String orgCode, String appKey, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/cust/getaccountinfo";

        // 发送post
        NetworkUtils.post(relative_url, post, new AccountInfoCallback(this, listener));
    }

    /**
     * Stores a pay configuration for the user. payConf is sent as an opaque string and is not
     * checked or parsed here.
     */
    public void setPayConf(String userId, String appKey, String orgCode, String payConf, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("payConf", payConf);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/payconf/setpayconf";

        // 发送post
        NetworkUtils.post(relative_url, post, new PayConfCallback(this, listener));
    }

    /**
     * Requests a recharge page for tranAmt. The reply, handled by RechargePageCallback, goes back
     * to the listener.
     */
    public void createRechargePage(String userId, String orgCode, String appKey, String tranAmt, String returnUrl, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        // The amount is passed as a string exactly as given, so its format is up to the caller and
        // the server.
        map.put("tranAmt", tranAmt);
        // Sends "1" when AppInfo reports the zs environment for this context, otherwise "0".
        map.put("zsEnvFlg", AppInfo.isZsEnvironment(context) ? "1" : "0");
        map.put("returnUrl", returnUrl);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/recharge/zspagerecharge";

        // 发送post
        NetworkUtils.post(relative_url, post, new RechargePageCallback(this, listener));
    }

    /**
     * Pages through the user's transactions. pageNo, pageSize, tranStat, startDate and endDate are
     * sent as the strings given, e.g. pageNo "1" and pageSize "10" go out unchanged.
     */
    public void queryTransactions(String userId, String orgCode, String appKey, String pageNo, String pageSize, String tranStat, String startDate, String endDate, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("tranStat", tranStat);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/tran/gettraninfos";

        // 发送post
        NetworkUtils.post(relative_url, post, new TransactionsCallback(this, listener));
    }

    /**
     * Binds a bank card. The cardholder's name, mobile, ID card number, card number, branch and
     * place all go into the encrypted payload.
     */
    public void bindBankCard(String userId, String orgCode, String appKey, String realName, String mobile, String idCardNo, String bankNo, String bankBranchName, String bankPlace, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("bankNo", bankNo);
        map.put("bankBranchName", bankBranchName);
        map.put("idCardNo", idCardNo);
        map.put("mobile", mobile);
        map.put("realName", realName);
        map.put("bankPlace", bankPlace);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data;
        try {
            // Unlike most methods here, the JSON is turned into UTF-8 bytes and passed to
            // encodeBytes. getBytes with a charset name declares UnsupportedEncodingException,
            // hence the try block.
            data = DataEncoder.encodeBytes(json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            data = null;
            e.printStackTrace();
        }
        // When encoding gave null, the listener receives onFail with code "99999" and the bank
        // card failure text.
        if (data == null) {
            listener.onFail("99999", "添加银行卡失败");
        }
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/custbank/bindbankinfo";

        // 发送post
        NetworkUtils.post(relative_url, post, new BindBankCardCallback(this, listener));
    }

    /**
     * Asks for the user's channel and agent flags, sending userId, appKey and orgCode.
     */
    public void queryChannelAndAgentFlag(String userId, String orgCode, String appKey, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/channel/getchannelandagentflg";

        // 发送post
        NetworkUtils.post(relative_url, post, new ChannelAndAgentFlagCallback(this, listener));
    }

    /**
     * Requests a signing page. returnUrl is sent as given.
     */
    public void createSignPage(String userId, String orgCode, String appKey, String returnUrl, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("returnUrl", returnUrl);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/agentsign/zspagesign";

        // 发送post
        NetworkUtils.post(relative_url, post, new SignPageCallback(this, listener));
    }

    /**
     * Sets a new password. passwordCipher first turns the plain password into its encrypted form
     * using cryptoKey and userId, and then that value goes through the same JSON, encode and
     * encrypt pipeline as the other fields.
     */
    public void setPassword(String userId, String appKey, String cryptoKey, String token, String password, OnAccountCodeListener listener) {
        // 求data的值
        String cryptoPassword = passwordCipher.encryptPassword(password, cryptoKey, userId);

        Map<String, String> map = new HashMap<>();

        map.put("userId", userId);
        map.put("appKey", appKey);
        // Only passwordCipher's output is placed in the map, so the plain password never appears
        // in the JSON.
        map.put("password", cryptoPassword);
        // The token is passed through unchanged for the server to check.
        map.put("token", token);

        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/cust/setpassword";

        // 发送post
        NetworkUtils.post(relative_url, post, new SetPasswordCallback(this, listener));
    }

    /**
     * Takes the same paging and filter fields as queryTransactions but posts to the recharge
     * refund list path.
     */
    public void queryRechargeRefunds(String userId, String orgCode, String appKey, String pageNo, String pageSize, String tranStat, String startDate, String endDate, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("tranStat", tranStat);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/recharge/getrechargerefundinfos";

        // 发送post
        NetworkUtils.post(relative_url, post, new RechargeRefundsCallback(this, listener));
    }

    /**
     * Reads the account balance, sending userId, appKey and orgCode.
     */
    public void queryBalance(String userId, String orgCode, String appKey, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/cust/getbalance";

        // 发送post
        NetworkUtils.post(relative_url, post, new BalanceCallback(this, listener));
    }

    /**
     * Requests a payment page for an existing transaction, identified by tranSno. No orgCode is
     * sent. zsEnvFlg is set the same way as in createRechargePage.
     */
    public void createPayPage(String userId, String appKey, String tranSno, String returnUrl, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("tranSno", tranSno);
        map.put("zsEnvFlg", AppInfo.isZsEnvironment(context) ? "1" : "0");
        map.put("returnUrl", returnUrl);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/tran/zspagepay";

        // 发送post
        NetworkUtils.post(relative_url, post, new PayPageCallback(this, listener));
    }

    /**
     * Withdraws tranAmt to a bank card through the given channel. The password is encrypted with
     * passwordCipher before it is added, as in setPassword.
     */
    public void refund(String userId, String orgCode, String appKey, String bankNo, String tranAmt, String cryptoKey, String password, String channelId, OnAccountCodeListener listener) {
        // 求data的值
        String cryptoPassword = passwordCipher.encryptPassword(password, cryptoKey, userId);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        // The bankNo parameter is sent under the key "bankId", so the server sees that name.
        map.put("bankId", bankNo);
        map.put("tranAmt", tranAmt);
        // The encrypted password is included, so a wrong cryptoKey or userId changes the value the
        // server receives.
        map.put("password", cryptoPassword);
        map.put("channelId", channelId);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/refund/refund";

        // 发送post
        NetworkUtils.post(relative_url, post, new RefundCallback(this, listener));
    }

    /**
     * Lists the channels for the user and organisation.
     */
    public void queryChannels(String userId, String orgCode, String appKey, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/channel/getchannels";

        // 发送post
        NetworkUtils.post(relative_url, post, new ChannelsCallback(this, listener));
    }

    /**
     * Requests an Alipay recharge page for tranAmt. Unlike createRechargePage, no returnUrl
     * parameter is taken.
     */
    public void createAlipayRechargePage(String userId, String orgCode, String appKey, String tranAmt, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("tranAmt", tranAmt);
        // Within this method returnUrl is always an empty string, so the key is present in the
        // JSON with no value.
        map.put("returnUrl", "");
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/recharge/alipaypagerecharge";

        // 发送post
        NetworkUtils.post(relative_url, post, new AlipayRechargePageCallback(this, listener));
    }

    /**
     * Sends userId and appKey to the agreement unsign path and passes the reply to an
     * UnsignAgreementCallback.
     */
    public void unsignAgreement(String userId, String orgCode, String appKey, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);

        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/agentsign/zsagreeunsign";

        // 发送post
        NetworkUtils.post(relative_url, post, new UnsignAgreementCallback(this, listener));
    }

    /**
     * Requests a WeChat recharge page. No returnUrl key is sent.
     */
    public void createWechatRechargePage(String userId, String orgCode, String appKey, String tranAmt, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("tranAmt", tranAmt);
        map.put("orgCode", orgCode);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/recharge/wechatpagerecharge";

        // 发送post
        NetworkUtils.post(relative_url, post, new WechatRechargePageCallback(this, listener));
    }

    /**
     * Looks up a single transaction by its serial number, tranSno.
     */
    public void queryTransactionByNo(String userId, String appKey, String tranSno, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("tranSno", tranSno);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/tran/gettraninfobyno";

        // 发送post
        NetworkUtils.post(relative_url, post, new TransactionByNoCallback(this, listener));
    }

    /**
     * Requests a WeChat H5 recharge page, differing from createWechatRechargePage by the extra
     * tradeType and returnUrl fields and its own path.
     */
    public void createWechatH5RechargePage(String userId, String orgCode, String appKey, String tranAmt, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("orgCode", orgCode);
        map.put("tranAmt", tranAmt);
        // tradeType and returnUrl both carry the literal "MWEB" in this request.
        map.put("tradeType", "MWEB");
        map.put("returnUrl", "MWEB");
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/recharge/wechatpagerechargeh5";

        // 发送post
        NetworkUtils.post(relative_url, post, new WechatH5RechargePageCallback(this, listener));
    }

    /**
     * Requests an Alipay payment page for the transaction tranSno.
     */
    public void createAlipayPayPage(String userId, String appKey, String tranSno, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("tranSno", tranSno);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/tran/alipaypagepay";

        // 发送post
        NetworkUtils.post(relative_url, post, new AlipayPayPageCallback(this, listener));
    }

    /**
     * Binds an Alipay account number to the user.
     */
    public void bindAlipayAccount(String userId, String orgCode, String appKey, String alipayNo, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        // The alipayNo argument goes out under the key "thirdPayNo".
        map.put("thirdPayNo", alipayNo);
        String json = JsonUtils.toJson(map);
        String data;
        try {
            // Uses the same UTF-8 byte path as bindBankCard, which needs the try block for the
            // checked exception.
            data = DataEncoder.encodeBytes(json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            data = null;
            e.printStackTrace();
        }
        // A null encoding result sends onFail with code "99999" and the Alipay bind failure text.
        if (data == null) {
            listener.onFail("99999", "绑定支付宝失败");
        }
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/thirdpay/bindalipayno";

        // 发送post
        NetworkUtils.post(relative_url, post, new BindAlipayCallback(this, listener));
    }

    /**
     * Requests a WeChat payment page for the transaction tranSno.
     */
    public void createWechatPayPage(String userId, String appKey, String tranSno, OnAccountCodeListener listener) {
            // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("tranSno", tranSno);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/tran/wechatpagepay";

        // 发送post
        NetworkUtils.post(relative_url, post, new WechatPayPageCallback(this, listener));
    }

    /**
     * Verifies a password. It is encrypted with passwordCipher using cryptoKey and userId, so
     * these must match what setPassword used for the server to compare like with like.
     */
    public void checkPassword(String userId, String appKey, String cryptoKey, String password, OnAccountCodeListener listener) {
        // 求data的值
        String cryptoPassword = passwordCipher.encryptPassword(password, cryptoKey, userId);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("password", cryptoPassword);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/cust/checkpassword";

        // 发送post
        NetworkUtils.post(relative_url, post, new CheckPasswordCallback(this, listener));
    }

    /**
     * The H5 variant of createWechatPayPage. It adds tradeType "MWEB" and posts to its own path.
     */
    public void createWechatH5PayPage(String userId, String appKey, String tranSno, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("tranSno", tranSno);
        map.put("tradeType", "MWEB");
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/tran/wechatpagepayh5";

        // 发送post
        NetworkUtils.post(relative_url, post, new WechatH5PayPageCallback(this, listener));
    }

    /**
     * Reads the Alipay account bound to the user. The body holds only userId and appKey.
     */
    public void queryAlipayAccount(String userId, String orgCode, String appKey, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/thirdpay/findalipayno";

        // 发送post
        NetworkUtils.post(relative_url, post, new AlipayAccountCallback(this, listener));
    }

    /**
     * Removes the user's bound Alipay account. The body holds only userId and appKey.
     */
    public void unbindAlipayAccount(String userId, String orgCode, String appKey, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/thirdpay/unbindalipayno";

        // 发送post
        NetworkUtils.post(relative_url, post, new UnbindAlipayCallback(this, listener));
    }

    /**
     * Lists the user's bound bank cards. The body holds only userId and appKey.
     */
    public void queryBankCards(String userId, String orgCode, String appKey, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/custbank/findbankinfos";

        // 发送post
        NetworkUtils.post(relative_url, post, new BankCardsCallback(this, listener));
    }

    /**
     * Checks an ID card number for the user, sending it in the encrypted payload.
     */
    public void checkIdCardNo(String userId, String appKey, String idCardNo, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        map.put("idCardNo", idCardNo);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        String relative_url = "gateway/cust/checkidcardno";

        // 发送post
        NetworkUtils.post(relative_url, post, new IdCardNoCallback(this, listener));
    }

    /**
     * Fetches the user's card list. The request is built the same way as the others but is posted
     * through CardApiClient instead of NetworkUtils.
     */
    public void queryCardList(String userId, String appKey, String zzFlag, OnAccountCodeListener listener) {
        // 求data的值
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appKey", appKey);
        // The zzFlag argument is sent under the key "openFlg".
        map.put("openFlg", zzFlag);
        String json = JsonUtils.toJson(map);
        String data = DataEncoder.encodeString(json);
        String iv = encryptor.decryptDate("DC2F200BFBEA39C5F51108F73940579F");
        String secret = DataCipher.encrypt(iv, data);

        // 求post的内容值
        map.clear();
        map.put("data", secret);
        String post = JsonUtils.toJson(map);

        // This path has no "gateway/" prefix, unlike the others, and is resolved by CardApiClient.
        String relative_url = "card/cardList";

        // 发送post
        CardApiClient.post(relative_url, post, new CardListCallback(this, listener));
    }
}
