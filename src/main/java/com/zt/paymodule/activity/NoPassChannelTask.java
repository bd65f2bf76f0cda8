/*
 * Shows the channels from a withhold channel query on the UI thread by replacing channelInfos with
 * the whole body and redrawing channelAdapter. Unlike ChannelLoadTask, it keeps every channel with
 * no agentFlg filter. Any other result code or body type leaves the list unchanged.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;

import java.util.List;

class NoPassChannelTask implements Runnable {

    final WithholdChannelInfoCallback parent;
    final String resultCode;
    final Object data;

    NoPassChannelTask(WithholdChannelInfoCallback parent, String resultCode, Object data) {
        this.parent = parent;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        if ("00000".equals(resultCode)) {
            if (data != null && data instanceof ChannelInfoVo) {
                ChannelInfoVo vo = (ChannelInfoVo) data;
                List<ChannelInfoBody> body = vo.getBody();
                parent.activity.channelInfos.clear();
                parent.activity.channelInfos.addAll(body);
                parent.activity.channelAdapter.notifyDataSetChanged();
            }
        }
    }
}
