package com.jalrodex.TQR.accountcodelib.model.info;

/**
 * Result of a local call (sign data) or of a gateway reply (code, message and body text).
 */
public class ResultDataInfo {

    private String resultCode;
    private String resultMsg;
    private String signParamData;
    private String signBodyData;
    /** The reply's "body" as JSON text (a plain string as it is). */
    private String body;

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

    public String getSignParamData() {
        return signParamData;
    }

    public void setSignParamData(String signParamData) {
        this.signParamData = signParamData;
    }

    public String getSignBodyData() {
        return signBodyData;
    }

    public void setSignBodyData(String signBodyData) {
        this.signBodyData = signBodyData;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
