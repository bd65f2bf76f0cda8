// Stand-in for the Alipay Inside SDK's bus-card authorisation result codes (com.alipay.android.phone.inside.api.result.buscode).
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public class BusAuthCode extends ResultCode {

    public static final BusAuthCode SUCCESS = new BusAuthCode("bus_auth_success", "授权成功");
    public static final BusAuthCode TIMEOUT = new BusAuthCode("bus_auth_timeout", "授权超时");
    public static final BusAuthCode FAILED = new BusAuthCode("bus_auth_failed", "授权失败");
    public static final BusAuthCode PARAMS_ILLEGAL = new BusAuthCode("bus_auth_params_illegal", "参数错误");

    private BusAuthCode(String value, String memo) {
        super(value, memo);
    }
}
