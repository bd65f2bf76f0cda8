/*
 * Handles the open-card request: success loads the account info on SelfGenCardTakeBusNewFragment,
 * and failure shows the server's message as a toast.
 */
package com.zt.paymodule.fragment;

import com.zt.paymodule.net.response.SelfOpenCardResponse;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.util.ToastUtil;

class OpenCardCallback extends ResponseCallback<SelfOpenCardResponse> {
    final SelfGenCardTakeBusNewFragment fragment;

    OpenCardCallback(SelfGenCardTakeBusNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SelfOpenCardResponse response) {
        // The response body is not read; only the success itself matters.
        this.fragment.loadAccountInfo();
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        ToastUtil.show(msg);
    }
}
