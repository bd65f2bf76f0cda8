/*
 * Stand-in for OkGo's PutRequest: upJson content goes as a JSON body. Part of the small OkGo replacement
 * over okhttp3.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PutRequest<T> extends Request<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        return new okhttp3.Request.Builder().url(url).put(jsonBody());
    }
}
