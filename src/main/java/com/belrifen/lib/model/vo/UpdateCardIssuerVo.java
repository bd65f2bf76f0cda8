/*
 * Read-only reply holder: a result code string and a list of UpdateCardIssuerBody items; with no
 * setters, both stay null until filled.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.UpdateCardIssuerBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class UpdateCardIssuerVo {

    private String resultCode;
    private List<UpdateCardIssuerBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<UpdateCardIssuerBody> getBody() {
        return body;
    }
}
