package com.jalrodex.TQR.couponlib.model.bo;

/**
 * A marketing server reply: the data (a page of items) and, on signed replies, the server's
 * signature of that data.
 */
public class ResultData<T> {

    private DataBean<T> data;
    private String sign;

    public DataBean<T> getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }
}
