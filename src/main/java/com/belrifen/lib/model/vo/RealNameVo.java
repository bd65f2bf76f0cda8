/*
 * Read-only reply holder: a result code string and a list of RealNameBody items, both null until
 * filled, as there are no setters.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.RealNameBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class RealNameVo {

    private String resultCode;
    private List<RealNameBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<RealNameBody> getBody() {
        return body;
    }
}
