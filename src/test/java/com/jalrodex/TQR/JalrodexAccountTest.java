package com.jalrodex.TQR;

import android.app.Application;

import com.fenvolin.stubserver.JalrodexBackend;
import com.fenvolin.stubserver.StubServer;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.callback.GatewayApi;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.body.GetChannelIdInformationBody;
import com.jalrodex.TQR.accountcodelib.model.body.GetCustAlipayAcct;
import com.jalrodex.TQR.accountcodelib.model.body.PaymentOrderBody;
import com.jalrodex.TQR.accountcodelib.model.body.RechargeAndWithdrawBody;
import com.jalrodex.TQR.accountcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;
import com.jalrodex.TQR.accountcodelib.model.vo.PayWayVo;
import com.jalrodex.TQR.ridingcodelib.RidingCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account SDK's jobs through AccountCode against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JalrodexAccountTest {

    private StubServer server;
    private JalrodexBackend backend;
    private AccountCode sdk;

    /** Waits for one answer: code, message and data (code "fail:" + code on failure). */
    static class Answer implements OnAccountCodeListener {
        final CountDownLatch done = new CountDownLatch(1);
        String code;
        String msg;
        Object data;

        @Override
        public void onSuccess(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            done.countDown();
        }

        @Override
        public void onFail(String code, String msg) {
            this.code = "fail:" + code;
            this.msg = msg;
            done.countDown();
        }

        Answer await() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        backend = server.backend(JalrodexBackend.class);
        Field instance = AccountCode.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        sdk = AccountCode.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void accountInfoAndBalance() throws Exception {
        Answer info = new Answer();
        sdk.getAccountInfo("u1001", info);
        AccountInfoBody body = (AccountInfoBody) info.await().data;
        assertEquals("00000", info.code);
        assertEquals("25.50", body.getBalance());
        assertEquals("1", body.getPaymentStat());
        assertEquals("3100000000001001", body.getEcardNo());
        assertEquals("4", body.getAgentChannel());
        Answer balance = new Answer();
        sdk.queryBalance("u1001", balance);
        assertEquals("25.50", balance.await().data);
        Answer unknown = new Answer();
        sdk.queryBalance("nobody", unknown);
        assertEquals("fail:10001", unknown.await().code);
    }

    @Test
    public void rechargeAndRepayOrdersStayUnpaidUntilPaid() throws Exception {
        Answer ways = new Answer();
        sdk.queryPayWay("u1002", ways);
        assertEquals(5, ((PayWayVo) ways.await().data).getBody().size());
        Answer order = new Answer();
        sdk.rechargeAccount("u1002", "50.00", "4", "http://golden:8888/recharge", order);
        JSONObject page = new JSONObject((String) order.await().data);
        assertEquals("0", page.getString("payStat"));
        assertEquals(0, backend.balanceFen("u1002"));
        assertTrue(backend.markPaid(page.getString("orderNo")));
        Answer balance = new Answer();
        sdk.queryBalance("u1002", balance);
        assertEquals("50.00", balance.await().data);
        Answer tooMuch = new Answer();
        sdk.rechargeAccount("u1002", "460.00", "4", "", tooMuch);
        assertEquals("fail:20004", tooMuch.await().code);
        Answer repay = new Answer();
        sdk.againPayWay("u1001", "T20261203001", "1", "http://againpay:8888/againpay", repay);
        assertEquals("2.00", new JSONObject((String) repay.await().data).getString("tranAmt"));
        Answer paidAlready = new Answer();
        sdk.againPayWay("u1001", "T20261201001", "1", "", paidAlready);
        assertEquals("fail:20002", paidAlready.await().code);
    }

    @Test
    public void transactionAndBalanceLists() throws Exception {
        Answer orders = new Answer();
        sdk.getTransactionList("u1001", "1", "10", null, "2026-12", "2026-12", orders);
        PaymentOrderBody page = (PaymentOrderBody) orders.await().data;
        assertEquals(2, page.getTranInfos().size());
        assertEquals("T20261203001", page.getTranInfos().get(0).getTranSno());
        assertEquals("1", page.getTranInfos().get(0).getTranStat());
        Answer records = new Answer();
        sdk.getRechargeAndWithdrawList("u1001", "1", "10", null, null, null, records);
        RechargeAndWithdrawBody list = (RechargeAndWithdrawBody) records.await().data;
        assertEquals(2, list.getRechargeInfos().size());
        assertEquals("30.00", list.getRechargeInfos().get(0).getTranAmtYuan());
    }

    @Test
    public void withdrawAndCancel() throws Exception {
        Answer channel = new Answer();
        sdk.getChannelIdInformation("u1001", channel);
        assertEquals("1", ((GetChannelIdInformationBody) channel.await().data).getChannelId());
        Answer acct = new Answer();
        sdk.getCustPayAcctr("u1001", "1", acct);
        assertEquals("138****0001", ((GetCustAlipayAcct) acct.await().data).getBuyerLogonId());
        Answer withdraw = new Answer();
        sdk.getRefundall("u1001", "138****0001", "1", "10.00", withdraw);
        assertEquals("00000", withdraw.await().code);
        assertEquals(1550, backend.balanceFen("u1001"));
        Answer info = new Answer();
        sdk.getAccountInfo("u1001", info);
        assertEquals("2", ((AccountInfoBody) info.await().data).getPaymentStat());
        Answer again = new Answer();
        sdk.getRefundall("u1001", "138****0001", "1", "1.00", again);
        assertEquals("fail:30001", again.await().code);
        Answer cancel = new Answer();
        sdk.getRefundAllBackOut("u1001", cancel);
        assertEquals("00000", cancel.await().code);
        assertEquals(2550, backend.balanceFen("u1001"));
    }

    @Test
    public void withholdingOpenCloseAndChannelOrder() throws Exception {
        Answer open = new Answer();
        sdk.openWithhold("u1002", "http://golden:8888/pay_agent", "1", open);
        assertTrue(((String) open.await().data).contains("/sign/u1002/1"));
        assertEquals("0", backend.agentFlag("u1002", "1"));
        backend.confirmSign("u1002", "1");
        Answer channels = new Answer();
        sdk.getChannelInfo("u1002", channels);
        ChannelInfoBody first = ((ChannelInfoVo) channels.await().data).getBody().get(0);
        assertEquals("1", first.getChannelId());
        assertEquals("1", first.getAgentFlg());
        Answer badOrder = new Answer();
        sdk.setChannelOrder("u1002", "1:2", badOrder);
        assertEquals("fail:40003", badOrder.await().code);
        Answer close = new Answer();
        sdk.closeWithhold("u1002", "1", close);
        assertEquals("00000", close.await().code);
        assertEquals("0", backend.agentFlag("u1002", "1"));
        assertEquals("", backend.channelOrderOf("u1002"));
    }

    @Test
    public void payMode() throws Exception {
        Answer confs = new Answer();
        sdk.getChannelConfList("u1001", confs);
        assertEquals("2", new JSONArray((String) confs.await().data).getJSONObject(1).getString("payConf"));
        Answer noChannel = new Answer();
        sdk.setPaymentMode("u1002", "2", noChannel);
        assertEquals("fail:50002", noChannel.await().code);
        Answer set = new Answer();
        sdk.setPaymentMode("u1001", "2", set);
        assertEquals("00000", set.await().code);
        assertEquals("2", backend.payConf("u1001"));
    }

    @Test
    public void gatewayRegisterAndBusOrders() throws Exception {
        GatewayApi api = new GatewayApi(RuntimeEnvironment.getApplication());
        ResultDataInfo info = api.buildSignData("u2001", "com.fenvolin.jalrodexBus");
        Answer register = new Answer();
        api.registerCustomer(info.getSignParamData(), RidingCode.getInstance(RuntimeEnvironment.getApplication())
                .sign(info.getSignBodyData(), JalrodexRidingCodeTest.CHANNEL_PRIVATE), "u2001", register);
        assertEquals("u2001", register.await().data);
        assertEquals(0, backend.balanceFen("u2001"));
        Answer month = new Answer();
        api.queryBusOrderList("", "u1001", "202612", "1", month);
        assertEquals(2, ((com.alibaba.fastjson.JSONObject) month.await().data).getJSONArray("list").size());
        Answer detail = new Answer();
        api.queryBusOrderDetail("YOUR_APP_ID", "B20261115001", detail);
        assertEquals("1路", ((com.alibaba.fastjson.JSONObject) detail.await().data).getString("lineName"));
    }
}
