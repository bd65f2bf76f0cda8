/*
 * Read-only reply holder: a result code string and a list of OnlineCodeSingleBody items; with no
 * setters, both stay null until filled.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.OnlineCodeSingleBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class OnlineCodeSingleVo {

    private String resultCode;
    private List<OnlineCodeSingleBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<OnlineCodeSingleBody> getBody() {
        return body;
    }
}
