package com.belrifen.lib.model.vo;

import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class BankDetailVo {

    private String resultCode;
    private List<Object> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<Object> getBody() {
        return body;
    }
}
