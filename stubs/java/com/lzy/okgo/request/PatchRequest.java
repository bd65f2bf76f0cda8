/*
 * Stand-in for OkGo's PatchRequest: upJson content goes as a JSON body. Part of the small OkGo replacement
 * over okhttp3.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PatchRequest<T> extends Request<T, PatchRequest<T>> {

    public PatchRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        return new okhttp3.Request.Builder().url(url).patch(jsonBody());
    }
}
