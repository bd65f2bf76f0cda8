/*
 * Read-only reply holder: a result code string and a list of PayWayBody items, both null until
 * filled, as there are no setters.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.PayWayBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class PayWayVo {

    private String resultCode;
    private List<PayWayBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<PayWayBody> getBody() {
        return body;
    }
}
