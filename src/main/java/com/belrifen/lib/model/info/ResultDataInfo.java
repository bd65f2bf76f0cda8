/*
 * Mutable holder for a result code, a message and two signing strings. Each field has a plain
 * getter and setter. Nothing is checked, derived or defaulted, so every field reads null until it
 * is set.
 */
package com.belrifen.lib.model.info;

/**
 * Request parameters (JSON) and the text to be signed for them.
 */
public class ResultDataInfo {

    /**
     * Null until setResultCode is called; the class puts no format on it.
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
