// Stand-in for the Alipay Inside SDK's logout action (com.alipay.android.phone.inside.api.model.account).
package com.alipay.android.phone.inside.api.model.account;

import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.result.account.LogoutCode;

public class AccountLogoutModel extends BaseModel<LogoutCode> {
}
