/*
 * Reply envelope parsed by reflection: resultCode, resultMsg and a body list of UpdateKeyBody.
 * Check the body for null and for emptiness before reading an entry.
 */
package com.jalrodex.TQR.ridingcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.ridingcodelib.model.body.UpdateKeyBody;

/**
 * Reply of a user key update.
 */
public class UpdateKeyVo {

    private String resultCode;
    private String resultMsg;
    private List<UpdateKeyBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<UpdateKeyBody> getBody() {
        return body;
    }
}
