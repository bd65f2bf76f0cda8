/*
 * Receives the result of DrawAbleManager.fetchDrawAbles. A non-empty successful list is persisted
 * through saveDrawAbles, while an empty result or a failure leaves the stored configuration
 * untouched.
 */
package com.zt.publicmodule.core.drconfig;

import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

import java.util.List;

final class DrawAbleListCallback extends ResponseCallback<List<DrawAbleResponse>> {
    @Override
    public void onSuccess(List<DrawAbleResponse> data) {
        if (data != null && !data.isEmpty()) {
            DrawAbleManager.saveDrawAbles(data);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String s) {

    }

}
