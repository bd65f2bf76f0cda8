/*
 * Subclassing TypeToken keeps the type argument in the class signature, so getType() returns
 * UniversalVo<GetCustAlipayAcct> for WithdrawAccountCallback to parse with.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.google.gson.reflect.TypeToken;
import com.jalrodex.TQR.accountcodelib.model.body.GetCustAlipayAcct;
import com.jalrodex.TQR.accountcodelib.model.vo.UniversalVo;

// Captures the generic response type for Gson.
class WithdrawAccountTypeToken extends TypeToken<UniversalVo<GetCustAlipayAcct>> {
    final WithdrawAccountCallback owner;

    WithdrawAccountTypeToken(WithdrawAccountCallback callback) {
        this.owner = callback;
    }
}
