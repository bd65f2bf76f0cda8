package com.zt.publicmodule.core.net.bean;

/**
 * The envelope of the app's own servers: {"code": "0000", "msg": "...", "data": ...}.
 * Code "0000" means success; any other code is an error the server names.
 */
public class BaseResponse<T> {

    public static final String SUCCESS = "0000";

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }
}
