/*
 * Reply envelope parsed by reflection: resultCode, resultMsg and a body list of
 * RegisterCodeUserBody. The body is null when the key is missing and may be empty, so guard both.
 */
package com.jalrodex.TQR.ridingcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.ridingcodelib.model.body.RegisterCodeUserBody;

/**
 * Reply of a code-user registration.
 */
public class RegisterCodeUserVo {

    private String resultCode;
    private String resultMsg;
    private List<RegisterCodeUserBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<RegisterCodeUserBody> getBody() {
        return body;
    }
}
