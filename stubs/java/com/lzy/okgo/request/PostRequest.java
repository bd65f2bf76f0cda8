/*
 * Stand-in for OkGo's PostRequest: upJson content goes as a JSON body. Part of the small OkGo replacement
 * over okhttp3.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        return new okhttp3.Request.Builder().url(url).post(jsonBody());
    }
}
