/*
 * Reply envelope parsed by reflection: resultCode, resultMsg and a body list of ApplyECardBody.
 * Check the body for null and for emptiness before reading its first entry.
 */
package com.jalrodex.TQR.ridingcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.ridingcodelib.model.body.ApplyECardBody;

/**
 * Reply of an e-card request.
 */
public class ApplyECardVo {

    private String resultCode;
    private String resultMsg;
    private List<ApplyECardBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<ApplyECardBody> getBody() {
        return body;
    }
}
