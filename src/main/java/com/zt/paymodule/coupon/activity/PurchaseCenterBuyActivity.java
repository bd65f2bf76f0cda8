/*
 * Order-payment page for one coupon activity. onCreate reads the activity detail and icon extras,
 * fills the price rows from the activity's own prices, then asks the coupon API for per-channel
 * sale prices; setupPayChannels takes such a list, selects its first channel and re-renders the
 * prices from it. The package-visible fields (payChannelId, salePrice, payChannelName, wxApi,
 * waitingDialog) are the state shared with the listener and callback classes of this package.
 * requestPurchaseSign starts the signed purchase, the three process methods each launch a
 * different payment path from a map of order fields, and goToResult replaces this page with the
 * result page.
 */
package com.zt.paymodule.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalrodex.TQR.couponlib.model.info.ResultDataInfo;
import com.jalrodex.TQR.couponlib.model.vo.ActivityDetailBody;
import com.jalrodex.TQR.couponlib.model.vo.SalePriceBody;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.coupon.adpater.PayChannelAdapter;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.pay.PayRequester;
import com.zt.paymodule.ridingcode.AmountFormatter;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.util.WeChatConfig;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

//选择购买优惠券页面
public class PurchaseCenterBuyActivity extends BaseActivity {
    String purchaseUrl = "http://coupon:8888/purchase";
    /**
     * Read from the "activityDetailBody" extra; when it is null the price rows keep their layout
     * text and no sale-price request is made.
     */
    ActivityDetailBody activityDetail;
    /**
     * Chosen icon id, sent with the account id when fetching purchase sign data.
     */
    private String iconId;
    /**
     * Only forwarded to the result page under the same extra key it arrived with.
     */
    String iconUrl;

    private TextView nameText; //name
    private TextView originalPriceText; //原价
    private TextView discountText; //减免
    private TextView subtotalText; //小计
    private TextView couponMoneyText; //全款金额

    /**
     * Null until a channel list arrives; refreshPriceViews uses null to fall back to the
     * activity's own sale price.
     */
    String salePrice = null;
    private RecyclerView payChannelList;
    /**
     * Set from the first channel by setupPayChannels; payChannelName also becomes the web page
     * title in processUnionPayData.
     */
    String payChannelId; //选中支付方式的id
    String payChannelName; //选中支付方式的name
    DialogWaiting waitingDialog;
    IWXAPI wxApi;

    private void initViews() {
        activityDetail = (ActivityDetailBody) getIntent().getSerializableExtra("activityDetailBody");
        iconId = getIntent().getStringExtra("iconIdToPurchase");
        iconUrl = getIntent().getStringExtra("iconUrlToPurchase");

        nameText = findViewById(R.id.tv_name);
        originalPriceText = findViewById(R.id.tv_yuanjia);
        discountText = findViewById(R.id.tv_jianmain);
        subtotalText = findViewById(R.id.tv_xiaoji);
        couponMoneyText = findViewById(R.id.fm_coupon_money_tv);
        payChannelList = findViewById(R.id.rlv_pay_mode);

        if (activityDetail != null) {
            nameText.setText(activityDetail.getActivityName());
            originalPriceText.setText("" + getString(R.string.symbol_yuan) + " " + AmountFormatter.format(String.valueOf(activityDetail.getOriginalPrice())));
            // The discount is original price minus sale price, so 10 and 8.5 give 1.5 before
            // AmountFormatter formats it.
            discountText.setText("- " + getString(R.string.symbol_yuan) + " " + AmountFormatter.format(String.valueOf(activityDetail.getOriginalPrice() - activityDetail.getSalePriceFloat())));
            subtotalText.setText("" + getString(R.string.symbol_yuan) + " " + AmountFormatter.format(String.valueOf(activityDetail.getSalePriceFloat())));
            couponMoneyText.setText("" + getString(R.string.symbol_yuan) + " " + AmountFormatter.format(String.valueOf(activityDetail.getSalePriceFloat())));
        }

        findViewById(R.id.fm_coupon_bt).setOnClickListener(new PurchaseBuyClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puchase_center_buy);
        waitingDialog = DialogWaiting.build(this);
        setTitleText(getString(R.string.order_pay));
        initViews();

        // Must run after initViews, which sets the activityDetail this request reads.
        requestSalePrice();

        // Built with the configured app id; processWechatData later registers the app id carried
        // in the order data before sending.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), WeChatConfig.getAppId(this));
    }

    private void requestSalePrice(){
        if (activityDetail != null) {
            waitingDialog.show();
            CouponManager.getInstance().getCouponApi().getSalePrice(activityDetail.getActivityId(), activityDetail.getTemplateId(), new SalePriceCallback(this));
        }
    }

    /**
     * The sign data is returned directly, not through a callback, so it is fetched on the calling
     * thread; its sign body goes to self-authorization and the callback keeps the whole result for
     * the next step.
     */
    final void requestPurchaseSign() {
        waitingDialog.show();
        ResultDataInfo resultDataInfo = CouponManager.getInstance().getCouponApi().getPurchaseCouponsSignData(UserManager.getInstance().getLoginAccount().getLoginAccountId(), iconId);

        PayApi.getInstance().requestSelfAuth(resultDataInfo.getSignBodyData(), new PurchaseCouponAuthCallback(this, resultDataInfo));
    }

    /**
     * Finishing here keeps this page out of the back stack once the result page is shown.
     */
    final void goToResult() {
        Intent intent = new Intent(this, PurchaseCouponResultActivity.class);
        intent.putExtra("iconUrlToPurchase", iconUrl);
        startActivity(intent);
        finish();
    }

    /**
     * The list must not be empty: list.get(0) throws on an empty list, because the first entry
     * always becomes the default selection.
     */
    void setupPayChannels(List<SalePriceBody> list) {
        PayChannelAdapter payChannelAdapter = new PayChannelAdapter(this, list);
        payChannelId = list.get(0).getPayChannelId();
        salePrice = list.get(0).getSalePrice();
        payChannelName = list.get(0).getPayChannelName();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payChannelList.setLayoutManager(linearLayoutManager);
        payChannelList.setAdapter(payChannelAdapter);

        payChannelAdapter.setListener(new PayChannelSelectListener(this));

        // Redraws the price rows so they show the first channel's price instead of the activity's.
        refreshPriceViews();
    }

    /**
     * Every key read here must be present, since a missing one makes toString throw
     * NullPointerException; payment is sent only if the app is installed and supports the API,
     * otherwise a toast explains which check failed.
     */
    void processWechatData(Map<String, Object> map) {
        String appid = map.get("appid").toString();
        boolean isWxInstalled = wxApi.isWXAppInstalled();

        if (isWxInstalled) {
            boolean isPaySupported = wxApi.isWXAppSupportAPI();
            if (isPaySupported) {
                wxApi.registerApp(appid);

                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = map.get("partnerid").toString();
                request.prepayId = map.get("prepayid").toString();
                request.nonceStr = map.get("noncestr").toString();
                request.timeStamp = map.get("timestamp").toString();
                request.packageValue = map.get("packageValue").toString();
                request.sign = map.get("sign").toString();
                wxApi.sendReq(request);

            } else {
                Toast.makeText(this, "当前版本不支持支付功能", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the "rechargePageParam" entry is used; PurchasePayCallback receives the payment
     * outcome.
     */
    void processAliPayData(Map<String, Object> map) {
        PayRequester payRequester = new PayRequester(this);
        payRequester.pay(map.get("rechargePageParam").toString(), new PurchasePayCallback(this));
    }

    /**
     * The whole map is serialised to JSON and posted as the form field jsonRequestData to a fixed
     * payment address inside the in-app web page; a JSONException is only logged, so no page
     * opens.
     */
    void processUnionPayData(Map<String, Object> map) {
        try {
            String postData = "jsonRequestData=" + com.zt.publicmodule.core.util.JsonConverter.toJson(map).toString();

            Intent intent = new Intent(this, JalrodexWebActivity.class);
            intent.putExtra("zhaohang_payurl", "https://netpay.cmbchina.com/NetPayment/BaseHttp.dll?MB_EUserPay");
            intent.putExtra("zhaohang_postdata", postData.getBytes());
            intent.putExtra("title", payChannelName);
            startActivity(intent);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * With salePrice "8.5" and an original price of 10, the discount shows 1.5 and both totals
     * show 8.5; salePrice must parse as a number or Double.valueOf throws. Without salePrice the
     * discount reads 0.00 and both totals use the activity's sale price.
     */
    final void refreshPriceViews() {
        if (salePrice != null) {
            discountText.setText("- " + getString(R.string.symbol_yuan) + " " + AmountFormatter.format(String.valueOf(activityDetail.getOriginalPrice()-Double.valueOf(salePrice))));
            subtotalText.setText("" + getString(R.string.symbol_yuan) + " " + AmountFormatter.format(String.valueOf(salePrice)));
            couponMoneyText.setText("" + getString(R.string.symbol_yuan) + " " + AmountFormatter.format(String.valueOf(salePrice)));

        } else {
            discountText.setText("" + getString(R.string.symbol_yuan) + " 0.00");
            subtotalText.setText("" + getString(R.string.symbol_yuan) + " " + AmountFormatter.format(String.valueOf(activityDetail.getSalePriceFloat())));
            couponMoneyText.setText("" + getString(R.string.symbol_yuan) + " " + AmountFormatter.format(String.valueOf(activityDetail.getSalePriceFloat())));
        }
    }
}
