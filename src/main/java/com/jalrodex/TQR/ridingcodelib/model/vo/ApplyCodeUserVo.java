/*
 * Reply envelope parsed by reflection: resultCode and resultMsg plus a body list of
 * ApplyCodeUserBody. The body list is null when its key is absent and may be empty, so check both
 * before reading an entry.
 */
package com.jalrodex.TQR.ridingcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.ridingcodelib.model.body.ApplyCodeUserBody;

/**
 * Reply of an online code request.
 */
public class ApplyCodeUserVo {

    private String resultCode;
    private String resultMsg;
    private List<ApplyCodeUserBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<ApplyCodeUserBody> getBody() {
        return body;
    }
}
