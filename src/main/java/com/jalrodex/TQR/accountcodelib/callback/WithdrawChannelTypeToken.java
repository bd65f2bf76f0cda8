/*
 * Subclassing TypeToken records UniversalVo<GetChannelIdInformationBody> in the class signature,
 * so getType() gives WithdrawChannelCallback the full generic type to parse with.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.google.gson.reflect.TypeToken;
import com.jalrodex.TQR.accountcodelib.model.body.GetChannelIdInformationBody;
import com.jalrodex.TQR.accountcodelib.model.vo.UniversalVo;

// Captures the generic response type for Gson.
class WithdrawChannelTypeToken extends TypeToken<UniversalVo<GetChannelIdInformationBody>> {
    final WithdrawChannelCallback owner;

    WithdrawChannelTypeToken(WithdrawChannelCallback callback) {
        this.owner = callback;
    }
}
