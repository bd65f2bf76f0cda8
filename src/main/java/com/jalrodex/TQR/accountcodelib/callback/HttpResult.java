package com.jalrodex.TQR.accountcodelib.callback;

/**
 * Body text of a 200 reply.
 */
public class HttpResult {

    public String data;

    public HttpResult(String data) {
        this.data = data;
    }
}
