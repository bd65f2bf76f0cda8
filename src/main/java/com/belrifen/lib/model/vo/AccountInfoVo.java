/*
 * Read-only reply holder: a result code string and a list of AccountInfoBody items, both null
 * until filled, as there are no setters.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.AccountInfoBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class AccountInfoVo {

    private String resultCode;
    private List<AccountInfoBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<AccountInfoBody> getBody() {
        return body;
    }
}
