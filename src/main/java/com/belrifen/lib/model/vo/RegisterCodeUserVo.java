/*
 * Read-only reply holder: a result code string and a list of RegisterCodeUserBody items; with no
 * setters, both stay null until filled.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.RegisterCodeUserBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class RegisterCodeUserVo {

    private String resultCode;
    private List<RegisterCodeUserBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<RegisterCodeUserBody> getBody() {
        return body;
    }
}
