package com.zt.publicmodule.core.net;

/**
 * A failed bus API request: the cause (may be null) and a code.
 */
public class NetResponseError {

    /** The request failed or the server answered not successful. */
    public static final int CODE_REQUEST_FAILED = -1;
    /** The answer's data could not be parsed. */
    public static final int CODE_PARSE_FAILED = 13;

    private final Throwable throwable;
    private final int code;

    public NetResponseError(Throwable throwable, int code) {
        this.throwable = throwable;
        this.code = code;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getCode() {
        return code;
    }

    /** The message shown for this error. */
    public String getMessage() {
        return code == CODE_PARSE_FAILED ? "数据解析失败" : "网络异常，请稍后重试";
    }
}
