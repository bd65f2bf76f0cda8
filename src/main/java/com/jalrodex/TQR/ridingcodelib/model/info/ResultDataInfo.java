/*
 * Mutable result of building a sign request, returned by RidingCode's *SignBodyData methods. Per
 * RidingCode, the app's server signs the body and the app sends it back through the matching *Data
 * call.
 */
package com.jalrodex.TQR.ridingcodelib.model.info;

/**
 * Sign data for a riding-code request: result code, the request parameters and the body to sign.
 */
public class ResultDataInfo {

    /**
     * Check resultCode before using the two data fields; RidingCode's own results use "00000" for
     * success.
     */
    private String resultCode;
    private String resultMsg;
    private String signParamData;
    private String signBodyData;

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
}
