/*
 * Read-only reply holder: a result code string and a list of WeiXinRechargeH5Body items; with no
 * setters, both stay null until filled.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.WeiXinRechargeH5Body;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class WeiXinRechargeH5Vo {

    private String resultCode;
    private List<WeiXinRechargeH5Body> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<WeiXinRechargeH5Body> getBody() {
        return body;
    }
}
