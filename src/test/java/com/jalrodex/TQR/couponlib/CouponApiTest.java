package com.jalrodex.TQR.couponlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolin.stubserver.MarketingBackend;
import com.fenvolin.stubserver.StubServer;
import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.api.CouponApi;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.info.ResultDataInfo;
import com.jalrodex.TQR.couponlib.model.vo.ActivityDetailBody;
import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonDetailBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponListOrIconBody;
import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.jalrodex.TQR.couponlib.model.vo.SalePriceBody;
import com.jalrodex.TQR.couponlib.model.vo.TemplateInfoBody;
import com.jalrodex.TQR.couponlib.util.CouponCode;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The coupon SDK's jobs through CouponApi against the in-process stand-in marketing server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponApiTest {

    private static final String SERVER_PUB = "0410253465B56073D24F3DE5529DA5627B6169FE836B35DECCC86C7816E6BA9B41798670D038FBB5A80810B4DC8E01345BEDF9134336ECFE79038155DFA7A523EC";
    private static final String CHANNEL_PUB = "0490615FA0EDE24A407BC3EF3CDB86E6DBECCF9E074FC27BA09F718FD17C13026684D7693437FB9077E8346F5869A58E221EB91D0F0550141A8D04FD030CF8E750";
    private static final String CHANNEL_PRIV = "3D0A0D888DBC5C9E2EDF191EAAF67E209A3149C7CA5C979F3D98D9F24F0475BD";

    private StubServer server;
    private CouponApi api;

    /** What one call reported. */
    static final class Result implements BodyCallBack {
        Object body;
        String failed;
        String error;
        boolean done;

        @Override
        public void onSuccess(Object body) {
            this.body = body;
            done = true;
        }

        @Override
        public void onFailed(String message) {
            failed = message;
            done = true;
        }

        @Override
        public void onError(String message) {
            error = message;
            done = true;
        }

        @SuppressWarnings("unchecked")
        <T> List<T> list() {
            assertTrue("failed: " + failed + " / " + error, body != null);
            return ((ResultData<T>) body).getData().getList();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        CouponCode.init(RuntimeEnvironment.getApplication(), "JLDX-BUS-COUPON-0001");
        api = new CouponApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Result call(Consumer<BodyCallBack> job) throws InterruptedException {
        Result r = new Result();
        job.accept(r);
        for (long end = System.currentTimeMillis() + 10000; !r.done && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", r.done);
        return r;
    }

    /** The app's pay server: signs an SDK sign body with the channel private key. */
    private static String paySign(String signBody) throws Exception {
        X9ECParameters c = GMNamedCurves.getByName("sm2p256v1");
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ECPrivateKeyParameters(new BigInteger(CHANNEL_PRIV, 16),
                new ECDomainParameters(c.getCurve(), c.getG(), c.getN(), c.getH())));
        byte[] b = signBody.getBytes(StandardCharsets.UTF_8);
        signer.update(b, 0, b.length);
        return Hex.toHexString(signer.generateSignature());
    }

    private static List<String> groupIds(Result r) {
        List<String> ids = new ArrayList<>();
        for (Object o : r.list()) {
            ids.add(((CouponCommonBody) o).getGroupCouponId());
        }
        return ids;
    }

    @Test
    public void myCouponsAreSplitValidFromInvalidAndPaged() throws Exception {
        Result page1 = call(cb -> api.queryCouponList("u1001", "1", "1", "2", cb));
        assertEquals(Arrays.asList("G1001", "G1002"), groupIds(page1));
        assertEquals(3, ((ResultData<?>) page1.body).getData().getPage().getTotal());
        assertEquals(Arrays.asList("G1003"), groupIds(call(cb -> api.queryCouponList("u1001", "1", "2", "2", cb))));
        // expired G1004 and used-up G1005
        assertEquals(Arrays.asList("G1004", "G1005"), groupIds(call(cb -> api.queryCouponList("u1001", "2", "1", "10", cb))));

        List<CommercialTenantBody> praise = call(cb -> api.praiseCouponByUserId("u1001", "2", "1", "10", cb)).list();
        assertEquals(1, praise.size());
        assertEquals("面包房8折券", praise.get(0).getTemplateName());
    }

    @Test
    public void homeCardShowsCouponsOrTheBuyIcon() throws Exception {
        Result mine = call(cb -> api.queryCouponListOrIcon("u1001", cb));
        assertEquals("1", ((ResultData<?>) mine.body).getData().getStatus());
        List<CouponListOrIconBody> coupons = mine.list();
        assertEquals(3, coupons.size());
        assertEquals(9, coupons.get(0).getCouponCount());

        Result none = call(cb -> api.queryCouponListOrIcon("u3001", cb));
        assertEquals("2", ((ResultData<?>) none.body).getData().getStatus());
        assertTrue(((CouponListOrIconBody) none.list().get(0)).getIconUrl().endsWith("/marketing/img/buy.png"));
    }

    @Test
    public void groupDetailGivesTheNextUsableCoupon() throws Exception {
        CouponCommonDetailBody d = (CouponCommonDetailBody) call(cb -> api.queryGroupTemplateInfo("u1001", "G1001", cb)).list().get(0);
        assertEquals("G1001-2", d.getCouponId());
        assertEquals(9, d.getCouponCount());
        assertEquals("3", d.getCouponKind());
        assertEquals(2.0, d.getFaceValue(), 0);
        assertEquals("优惠券不存在", call(cb -> api.queryGroupTemplateInfo("u2001", "G1001", cb)).failed);
    }

    @Test
    public void purchaseCentreListsPackagesTemplatesAndChannelPrices() throws Exception {
        List<ActivityDetailBody> packages = call(cb -> api.getActivityDetailById("1", "10", cb)).list();
        assertEquals(3, packages.size());
        assertEquals(15f, packages.get(0).getSalePriceFloat(), 0);
        assertEquals("1", packages.get(2).getSoldOut());

        TemplateInfoBody t = (TemplateInfoBody) call(cb -> api.queryTemplateInfo("u1001", "T01", "A01", cb)).list().get(0);
        assertEquals("I012", t.getIconList().get(1).getId());

        List<SalePriceBody> channels = call(cb -> api.getSalePrice("A01", "T01", cb)).list();
        assertEquals("支付宝", channels.get(1).getPayChannelName());
        assertEquals("14.50", channels.get(1).getSalePrice());
    }

    @Test
    public void boughtPackageReachesTheUserOncePaid() throws Exception {
        ResultDataInfo info = api.getPurchaseCouponsSignData("u2001", "I011");
        String sign = paySign(info.getSignBodyData());
        Result bought = call(cb -> api.purchaseCoupons(info.getSignParamData(), sign, SERVER_PUB, "T01", "A01", "2",
                "http://golden:8888/pay_agent", cb));
        Map<?, ?> order = (Map<?, ?>) bought.list().get(0);
        assertEquals("14.50", order.get("transMoney"));
        assertTrue(order.get("rechargePageParam").toString().contains("orderNo=" + order.get("orderNo")));
        // unpaid: no coupons, no record yet
        assertEquals("2", ((ResultData<?>) call(cb -> api.queryCouponListOrIcon("u2001", cb)).body).getData().getStatus());

        assertTrue(server.backend(MarketingBackend.class).markPaid((String) order.get("orderNo")));
        List<CouponListOrIconBody> coupons = call(cb -> api.queryCouponListOrIcon("u2001", cb)).list();
        assertEquals(10, coupons.get(0).getCouponCount());
        PurchaseRecordBody record = (PurchaseRecordBody) call(cb -> api.purchaseRecord("u2001", null, "1", "10", cb)).list().get(0);
        assertEquals(order.get("orderNo"), record.getOrderNo());
        assertEquals("1", record.getPayStat());
    }

    @Test
    public void refundRemovesTheCouponsAndMarksTheRecord() throws Exception {
        List<PurchaseRecordBody> records = call(cb -> api.purchaseRecord("u1001", null, "1", "10", cb)).list();
        assertEquals("P20240105093000001", records.get(0).getOrderNo());
        assertEquals("1", records.get(0).getRefundFlag());
        assertEquals("1", records.get(1).getUseFlag());
        assertEquals("0", records.get(1).getRefundFlag());

        ResultDataInfo info = api.getgroupCouponRefundSignData("u1001", "P20240105093000001");
        String sign = paySign(info.getSignBodyData());
        Result refund = call(cb -> api.groupCouponRefund(info.getSignParamData(), sign, SERVER_PUB, cb));
        assertEquals("P20240105093000001", refund.list().get(0));
        assertEquals(Arrays.asList("G1001", "G1002"), groupIds(call(cb -> api.queryCouponList("u1001", "1", "1", "10", cb))));
        assertEquals("2", ((PurchaseRecordBody) call(cb -> api.purchaseRecord("u1001", "2024-01", "1", "10", cb)).list().get(0)).getPayStat());
    }

    @Test
    public void errorsReachTheCallback() throws Exception {
        assertEquals("非法参数, 请检查传入的参数是否为空", call(cb -> api.queryCouponList("", "1", "1", "10", cb)).failed);
        assertNull(api.getPurchaseCouponsSignData("u1001", "").getSignBodyData());

        // server failure code: a signature the pay server did not make
        ResultDataInfo info = api.getPurchaseCouponsSignData("u1001", "I011");
        String forged = paySign(info.getSignBodyData() + "00");
        assertEquals("签名验证失败", call(cb -> api.purchaseCoupons(info.getSignParamData(), forged, SERVER_PUB, "T01", "A01", "1", null, cb)).failed);

        // a signed reply checked with another key than the server's
        String sign = paySign(info.getSignBodyData());
        assertEquals("返回数据验签失败", call(cb -> api.purchaseCoupons(info.getSignParamData(), sign, CHANNEL_PUB, "T01", "A01", "1", null, cb)).failed);

        server.stop();
        assertEquals("网络中断，请检查您的网络状态", call(cb -> api.queryCouponList("u1001", "1", "1", "10", cb)).error);
    }
}
