/*
 * Fills the owning activity's channel list from a channel query on the UI thread. It keeps the
 * channels whose agentFlg is "1", records their ids in the same order, and then refreshes the
 * adapter.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;
import com.zt.publicmodule.core.util.ToastUtil;

import java.util.List;

class ChannelLoadTask implements Runnable {

    final PayOrderChannelInfoCallback parent;
    final String resultCode;
    final Object data;

    ChannelLoadTask(PayOrderChannelInfoCallback parent, String resultCode, Object data) {
        this.parent = parent;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        parent.activity.waitingDialog.dismiss();
        // Any other result code leaves both lists and the screen untouched and shows no message.
        if ("00000".equals(resultCode)) {
            // Each load replaces the lists, so a resume does not repeat the channels.
            parent.activity.channelInfos.clear();
            parent.activity.orderPositions.clear();
            if (data != null && data instanceof ChannelInfoVo) {
                ChannelInfoVo vo = (ChannelInfoVo) data;
                List<ChannelInfoBody> body = vo.getBody();
                if (body != null && body.size() > 0) {
                    for (ChannelInfoBody info : body) {
                        // Example: channels with flags "1", "0", "1" and ids "3", "5", "7" leave
                        // two entries and orderPositions [3, 7].
                        if (info.getAgentFlg().equals("1")) {
                            parent.activity.channelInfos.add(info);
                        }
                    }
                }
            }
            if (parent.activity.channelInfos.size() > 0) {
                for (ChannelInfoBody info : parent.activity.channelInfos) {
                    // Ids must be numeric text for Integer.valueOf; index i of orderPositions
                    // matches index i of channelInfos.
                    parent.activity.orderPositions.add(Integer.valueOf(info.getChannelId()));
                }
                parent.activity.refreshAdapter();
            } else {
                // Reached when no channel passed the filter, including when the body is empty or
                // missing.
                ToastUtil.show("请先开通扣款渠道");
            }
        }
    }
}
