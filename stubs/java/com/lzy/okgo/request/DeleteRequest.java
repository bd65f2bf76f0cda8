/*
 * Stand-in for OkGo's DeleteRequest: upJson content goes as a JSON body. Part of the small OkGo replacement
 * over okhttp3.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        return new okhttp3.Request.Builder().url(url).delete(jsonBody());
    }
}
