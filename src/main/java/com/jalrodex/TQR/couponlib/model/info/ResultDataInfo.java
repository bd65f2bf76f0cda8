package com.jalrodex.TQR.couponlib.model.info;

/**
 * Data to be signed by the app's pay server: the sign body (hex) and the params sent with the
 * signature.
 */
public class ResultDataInfo {

    private String resultMsg;
    private String signParamData;
    private String signBodyData;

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
