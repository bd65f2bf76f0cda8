/*
 * Read-only reply holder: a result code string and a list of OpenTcardBody items, both null until
 * filled, as there are no setters.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.OpenTcardBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class OpenTcardVo {

    private String resultCode;
    private List<OpenTcardBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<OpenTcardBody> getBody() {
        return body;
    }
}
