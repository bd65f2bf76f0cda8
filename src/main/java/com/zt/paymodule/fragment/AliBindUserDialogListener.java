/*
 * Confirm handler of the bind dialog: it closes the dialog and asks the server to force-bind the
 * third-party user with the stored auth code.
 */
package com.zt.paymodule.fragment;

import android.content.DialogInterface;

import com.zt.paymodule.net.PayApi;

class AliBindUserDialogListener implements DialogInterface.OnClickListener {
    final AliInsideTakeBusNewFragment fragment;
    final String authCode;

    AliBindUserDialogListener(AliInsideTakeBusNewFragment fragment, String authCode) {
        this.fragment = fragment;
        this.authCode = authCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Channel id 1 is the entry AliBindUserCallback looks for in the reply.
        PayApi.getInstance().forceBindThirdUser("https://api.buspay.example/app/v2/user/alipay/bindUserInfo", 1, this.authCode, new AliBindUserCallback(this));
    }
}
