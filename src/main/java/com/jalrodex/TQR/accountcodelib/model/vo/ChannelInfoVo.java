/*
 * Wraps the pay channel reply: result code, message and ChannelInfoBody items, each naming a
 * channel and its withholding flag. A body missing from the JSON leaves the list null.
 */
package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;

/**
 * Pay channels with their withholding flags.
 */
public class ChannelInfoVo {

    private String resultCode;
    private String resultMsg;
    private List<ChannelInfoBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<ChannelInfoBody> getBody() {
        return body;
    }

    public void setBody(List<ChannelInfoBody> body) {
        this.body = body;
    }
}
