package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.model.info.ResultDataInfo;

/**
 * Answer of a gateway call: the reply with result code "00000", or the failure code and message.
 */
public interface SignedCallback {

    void onReturn(ResultDataInfo info);

    void onNetworkError(String code, String msg);
}
