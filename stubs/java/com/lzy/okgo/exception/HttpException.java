/*
 * Stand-in for OkGo's HttpException: the server answered with an error status. Part of the small OkGo
 * replacement over okhttp3.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
