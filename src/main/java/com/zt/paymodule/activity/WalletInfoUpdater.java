/*
 * Applies a wallet card-number result on the UI thread. A non-empty card number copies the pay
 * configuration and e-card number from the activity's accountInfo into AccountStore and refreshes
 * with that info. An empty one clears both stored values and refreshes with null. A null card
 * number only hides the waiting dialog.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;

import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.zt.paymodule.ridingcode.AccountStore;

class WalletInfoUpdater implements Runnable {
    final RidingCodeListener2 owner;
    final String cardNo;

    WalletInfoUpdater(RidingCodeListener2 owner, String cardNo) {
        this.owner = owner;
        this.cardNo = cardNo;
    }

    @Override
    public void run() {
        owner.activity.waitingDialog.dimiss();
        if (cardNo != null) {
            if (!TextUtils.isEmpty(cardNo)) {
                // cardNo only chooses the branch; the stored values come from
                // owner.activity.accountInfo, which must be non-null here.
                AccountStore.getInstance(owner.activity).setPayConf(owner.activity.accountInfo.getPayConf());
                AccountStore.getInstance(owner.activity).setEcardNo(owner.activity.accountInfo.getEcardNo());
                owner.activity.refreshAccountInfo(owner.activity.accountInfo);
            } else {
                AccountStore.getInstance(owner.activity).setPayConf("");
                AccountStore.getInstance(owner.activity).setEcardNo("");
                owner.activity.refreshAccountInfo(null);
            }
        }
    }
}
