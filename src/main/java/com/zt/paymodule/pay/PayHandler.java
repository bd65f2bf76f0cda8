/*
 * Receives the Alipay result string that PayRunnable posts, on the thread this handler is bound
 * to. It parses the string with PayResult and logs the status. A toast is shown in each case. 9000
 * also calls the requester's onSuccess; any status other than 9000 and 8000 also calls onFailed.
 * 8000 shows only its toast, with no callback.
 */
package com.zt.paymodule.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zt.publicmodule.core.util.PayResult;
import com.zt.publicmodule.core.util.TraceLogUtil;

class PayHandler extends Handler {

    final PayRequester requester;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds
     * PayRequester. handleMessage, and so the toasts and callbacks, run on that thread.
     */
    PayHandler(PayRequester payrequester) {
        requester = payrequester;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Matches the what value PayRunnable sets. Messages with any other what are ignored.
            case 1:
                PayResult payResult = new PayResult((String) message.obj);
                payResult.parse();
                String s = payResult.getResultStatus();
                TraceLogUtil.log("  aliResultStatus", "   " + s);
                // 9000: paid, 8000: result still being confirmed, anything else: failed
                if (TextUtils.equals(s, "9000")) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(requester.activity, "\u652F\u4ED8\u5B8C\u6210", 0).show();
                    if (requester.callback != null) {
                        requester.callback.onSuccess();
                    }
                } else if (TextUtils.equals(s, "8000")) {
                    Toast.makeText(requester.activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 0).show();
                } else {
                    Toast.makeText(requester.activity, "\u652F\u4ED8\u5931\u8D25", 0).show();
                    if (requester.callback != null) {
                        requester.callback.onFailed();
                    }
                }
                break;
            default:
                break;
        }
    }
}
