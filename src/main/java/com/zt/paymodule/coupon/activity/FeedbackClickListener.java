/*
 * Click handler that opens the feedback SDK's own feedback screen through its static entry point,
 * sending no data from the page.
 */
package com.zt.paymodule.coupon.activity;

import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

class FeedbackClickListener implements View.OnClickListener {
    final AftersaleHelpActivity activity;
    FeedbackClickListener(AftersaleHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedbackAPI.openFeedbackActivity();
    }
}
