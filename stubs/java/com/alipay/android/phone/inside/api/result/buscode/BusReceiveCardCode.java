// Stand-in for the Alipay Inside SDK's bus-card receiving result codes (com.alipay.android.phone.inside.api.result.buscode).
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public class BusReceiveCardCode extends ResultCode {

    public static final BusReceiveCardCode SUCCESS = new BusReceiveCardCode("bus_receive_card_success", "领卡成功");
    public static final BusReceiveCardCode TIMEOUT = new BusReceiveCardCode("bus_receive_card_timeout", "领卡超时");
    public static final BusReceiveCardCode FAILED = new BusReceiveCardCode("bus_receive_card_failed", "领卡失败");
    public static final BusReceiveCardCode PARAMS_ILLEGAL = new BusReceiveCardCode("bus_receive_card_params_illegal", "参数错误");

    private BusReceiveCardCode(String value, String memo) {
        super(value, memo);
    }
}
