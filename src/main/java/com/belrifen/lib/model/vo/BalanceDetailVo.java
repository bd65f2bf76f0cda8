/*
 * Read-only reply holder: a result code string and a list of BalanceDetailBody items; with no
 * setters, both stay null until filled.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.BalanceDetailBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class BalanceDetailVo {

    private String resultCode;
    private List<BalanceDetailBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<BalanceDetailBody> getBody() {
        return body;
    }
}
