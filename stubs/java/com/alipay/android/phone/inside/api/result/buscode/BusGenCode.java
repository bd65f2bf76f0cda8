// Stand-in for the Alipay Inside SDK's bus-code generation result codes (com.alipay.android.phone.inside.api.result.buscode).
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public class BusGenCode extends ResultCode {

    public static final BusGenCode SUCCESS = new BusGenCode("bus_gen_success", "生成成功");
    public static final BusGenCode UNAUTH = new BusGenCode("bus_gen_unauth", "未授权");
    public static final BusGenCode NOCARD = new BusGenCode("bus_gen_nocard", "未领卡");
    public static final BusGenCode PARAMS_ILLEGAL = new BusGenCode("bus_gen_params_illegal", "参数错误");
    public static final BusGenCode FAILED = new BusGenCode("bus_gen_failed", "生成失败");
    public static final BusGenCode VERIFY_TIMOUT = new BusGenCode("bus_gen_verify_timeout", "验证超时");
    public static final BusGenCode ALIPAY_VERSION_UNMATCH = new BusGenCode("bus_gen_alipay_version_unmatch", "支付宝版本过低");

    private BusGenCode(String value, String memo) {
        super(value, memo);
    }
}
