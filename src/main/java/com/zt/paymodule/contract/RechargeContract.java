package com.zt.paymodule.contract;

import com.belrifen.lib.model.body.PayWayBody;

import java.util.List;

/**
 * 金码余额充值: what the recharge screen shows and what its presenter (paychannel.PayWayView) does.
 */
public interface RechargeContract {

    interface RechargeView {

        void showLoading();

        void hideLoading();

        void showPayWays(List<PayWayBody> payWays);

        /** The WeChat H5 pay page. */
        void showWeixinH5(String url);

        /** The CMB pay page, posted as "jsonRequestData=<pageInfo>". */
        void showCmbRecharge(String h5url, String pageInfo);

        void onPaySuccess();
    }

    interface RechargePresenter {

        void queryPayWay();

        /** Alipay recharge of an amount in yuan. */
        void recharge(String amount);

        void rechargeWeixinH5(String rechargeAmount);

        /** cardSerialNum is the page the bank returns to. */
        void rechargeCmb(String rechargeAmount, String cardSerialNum);
    }
}
