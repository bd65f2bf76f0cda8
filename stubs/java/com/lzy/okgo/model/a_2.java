/*
 * Stand-in for OkGo's Response (com.lzy.okgo.model.Response, obfuscated model.a_2): a() = code(),
 * b() = body(), c() = getException(). Part of the small OkGo replacement over okhttp3.
 */
package com.lzy.okgo.model;

public class a_2<T> {

    private final int code;
    private final T body;
    private final Throwable exception;

    public a_2(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public int a() {
        return code;
    }

    public T b() {
        return body;
    }

    public Throwable c() {
        return exception;
    }
}
