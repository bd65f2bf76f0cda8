/*
 * Read-only reply holder: a result code string and a list of ChannelInfoBody items, both null
 * until filled, as there are no setters.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.ChannelInfoBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class ChannelInfoVo {

    private String resultCode;
    private List<ChannelInfoBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<ChannelInfoBody> getBody() {
        return body;
    }
}
