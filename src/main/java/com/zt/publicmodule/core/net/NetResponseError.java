package com.zt.publicmodule.core.net;

/**
 * A failed bus API request: its code (the cause is not kept).
 */
public class NetResponseError {

    /** The answer's data could not be parsed. */
    public static final int CODE_PARSE_FAILED = 13;

    private final int code;

    public NetResponseError(Throwable throwable, int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The message shown for this error. */
    public String getMessage() {
        return code == CODE_PARSE_FAILED ? "数据解析失败" : "网络异常，请稍后重试";
    }
}
