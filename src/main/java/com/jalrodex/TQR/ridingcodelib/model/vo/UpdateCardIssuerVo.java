/*
 * Reply envelope parsed by reflection: resultCode, resultMsg and a body list of
 * UpdateCardIssuerBody. The body is null when the key is missing and may be empty, so guard both.
 */
package com.jalrodex.TQR.ridingcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.ridingcodelib.model.body.UpdateCardIssuerBody;

/**
 * Reply of an issuer sign update.
 */
public class UpdateCardIssuerVo {

    private String resultCode;
    private String resultMsg;
    private List<UpdateCardIssuerBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<UpdateCardIssuerBody> getBody() {
        return body;
    }
}
