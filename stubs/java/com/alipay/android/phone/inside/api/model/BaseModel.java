// Stand-in for the Alipay Inside SDK's action model base (com.alipay.android.phone.inside.api.model).
// T is the result code type the action answers with.
package com.alipay.android.phone.inside.api.model;

import com.alipay.android.phone.inside.api.result.ResultCode;

public abstract class BaseModel<T extends ResultCode> {
}
