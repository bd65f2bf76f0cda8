package com.belrifen.lib.model.vo;

import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class CommonVo {

    private String resultCode;
    private List<String> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<String> getBody() {
        return body;
    }
}
