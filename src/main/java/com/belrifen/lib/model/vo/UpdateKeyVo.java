/*
 * Read-only reply holder: a result code string and a list of UpdateKeyBody items, both null until
 * filled, as there are no setters.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.UpdateKeyBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class UpdateKeyVo {

    private String resultCode;
    private List<UpdateKeyBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<UpdateKeyBody> getBody() {
        return body;
    }
}
