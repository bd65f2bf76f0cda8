/*
 * Handles a tap on a no-password payment channel row by reading the channel at the stored position
 * and calling into the PayWithNoPassActivity that the adapter's context must be, or the cast
 * throws.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.zt.paymodule.activity.PayWithNoPassActivity;
import com.zt.paymodule.ridingcode.CardUtils;
import com.zt.publicmodule.core.util.ToastUtil;

class NoPassPayChannelClickListener implements View.OnClickListener {
    final PayWhitoutPassAdapter adapter;
    final int position;

    NoPassPayChannelClickListener(PayWhitoutPassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final ChannelInfoBody bean = adapter.channels.get(position);
        // Agent flag "1" shows the withhold dialog for this channel and ends the click here.
        if("1".equals(bean.getAgentFlg())){
            ((PayWithNoPassActivity)adapter.context).showWithholdDialog(bean.getChannelId());
            return;
        }
        boolean res = true;
        // Channel "1" needs Alipay installed; without it a toast is shown and nothing else runs.
        if("1".equals(bean.getChannelId())){
            res = CardUtils.isAlipayInstalled(adapter.context);
            if(!res){
                ToastUtil.show("未安装支付宝，请先安装支付宝");
                return;
            }
        }else if("2".equals(bean.getChannelId())){
            res = true;
        }else if("3".equals(bean.getChannelId())){
            res = true;
        }
        // Only agent flag "0" opens withholding with the channel id and name; any flag other than
        // "0" or "1" ends the click with no action.
        if("0".equals(bean.getAgentFlg())){
            ((PayWithNoPassActivity)adapter.context).openWithhold2(bean.getChannelId(),bean.getChannelName());
        }
    }
}
