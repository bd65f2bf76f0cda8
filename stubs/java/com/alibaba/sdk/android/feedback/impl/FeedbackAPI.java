// Stand-in for the Alibaba Bailian feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI).
// The feedback service can't be reached here: opening the feedback page only logs the request.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

public class FeedbackAPI {

    public static void init(Application app, String appKey, String appSecret) {
    }

    /** Would open the feedback web page; the stand-in has none to open. */
    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "feedback page requested (no feedback service in this build)");
    }
}
