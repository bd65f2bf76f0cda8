package com.zt.paymodule.contract;

import com.belrifen.lib.model.body.PayWayBody;

import java.util.List;

/**
 * Gold-card recharge: the screen (BelriFenRechargeActivity) and its presenter (paychannel.PayWayView).
 */
public interface RechargeContract {

    interface RechargeView {
        void showLoading();

        void hideLoading();

        void showPayWays(List<PayWayBody> payWays);

        /** Opens the WeChat H5 pay page. */
        void showWeixinH5(String url);

        /** Opens the CMB pay page: a POST of pageInfo to h5url. */
        void showCmbRecharge(String h5url, String pageInfo);

        void onPaySuccess();
    }

    interface RechargePresenter {
        void queryPayWay();

        void recharge(String amount);

        void rechargeWeixinH5(String amount);

        void rechargeCmb(String amount, String cardSerialNum);
    }
}
