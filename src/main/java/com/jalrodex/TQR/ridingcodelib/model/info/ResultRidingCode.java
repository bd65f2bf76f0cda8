/*
 * Mutable result of riseRidingCode, filled through its setters.
 */
package com.jalrodex.TQR.ridingcodelib.model.info;

/**
 * Result of riding-code generation: result code, message and the code (hex).
 */
public class ResultRidingCode {

    /**
     * RidingCode sets "00005" with an empty ridingCode when no user key is stored, so test this
     * code before showing ridingCode.
     */
    private String resultCode;
    private String resultMsg;
    private String ridingCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getRidingCode() {
        return ridingCode;
    }

    public void setRidingCode(String ridingCode) {
        this.ridingCode = ridingCode;
    }
}
