/*
 * Read-only reply holder: a result code string and a list of CmbRechargeBody items, both null
 * until filled, as there are no setters.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.CmbRechargeBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class CmbRechargeVo {

    private String resultCode;
    private List<CmbRechargeBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<CmbRechargeBody> getBody() {
        return body;
    }
}
