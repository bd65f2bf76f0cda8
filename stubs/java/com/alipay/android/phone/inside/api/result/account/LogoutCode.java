// Stand-in for the Alipay Inside SDK's account logout result codes (com.alipay.android.phone.inside.api.result.account).
package com.alipay.android.phone.inside.api.result.account;

import com.alipay.android.phone.inside.api.result.ResultCode;

public class LogoutCode extends ResultCode {

    public static final LogoutCode SUCCESS = new LogoutCode("logout_success", "退出成功");

    private LogoutCode(String value, String memo) {
        super(value, memo);
    }
}
