/*
 * Shows a mixed list where String entries are header rows and PaymentOrderInfo entries are
 * transaction rows, choosing the view type with an instanceof check. getView inflates the matching
 * layout, stores the holder under a tag key for that type, and fills in the channel name, date,
 * amount, status label and colour. Tapping a row's container opens the detail screen through
 * TransactionDetailClickListener, which reuses getTranStatusText so the status text matches the
 * list.
 */
package com.zt.paymodule.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrifen.lib.model.info.PaymentOrderInfo;
import com.zt.paymodule.R;

import java.util.List;

/**
 * 乘车卡交易记录适配器
 */
public class TransactionRecordAdapter extends BaseAdapter {
    /**
     * Package-visible so TransactionDetailClickListener can build its Intent and start the
     * activity from it.
     */
    Context context;
    /**
     * Entries must be Strings or PaymentOrderInfo; any other type goes to the record branch and
     * fails its cast.
     */
    private List<Object> items;

    public TransactionRecordAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers take type 0 and everything else type 1, matching the two types counted by
        // getViewTypeCount.
        return (getItem(position) instanceof String) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(getItemViewType(position) == 0) {//category header
            HeaderHolder  holder;
            if(convertView == null) {
                // Inflated against parent without attaching, so the layout parameters from the
                // header's XML apply.
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_header,parent,false);

                holder = new HeaderHolder();
                holder.headerText = (TextView)convertView.findViewById(R.id.header);

                // Each row type stores its holder under its own tag key, so header and record
                // holders are kept apart.
                convertView.setTag(R.id.type_category,holder);
            }else {
                holder = (HeaderHolder)convertView.getTag(R.id.type_category);
            }
            holder.headerText.setText((String)getItem(position));
        } else {//category item list item
            TakeBusItemHolder holder;

            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_take_bus,parent,false);

                holder = new TakeBusItemHolder();
                holder.typeText = (TextView)convertView.findViewById(R.id.trans_type);
                holder.timeText = (TextView)convertView.findViewById(R.id.trans_time);
                holder.moneyText = (TextView)convertView.findViewById(R.id.tv_money);
                holder.resultText = (TextView)convertView.findViewById(R.id.pay_result);
                holder.container = (RelativeLayout)convertView.findViewById(R.id.container);
                // Colours from the layout are saved once, so rows not in status "3" can restore
                // them after a red row's view is reused.
                holder.defaultResultColors = holder.resultText.getTextColors();
                holder.defaultMoneyColors = holder.moneyText.getTextColors();

                convertView.setTag(R.id.type_item,holder);
            }else {
                holder = (TakeBusItemHolder)convertView.getTag(R.id.type_item);
            }
            PaymentOrderInfo item = (PaymentOrderInfo)getItem(position);
            holder.typeText.setText(getPayChannelName(item.getPayChannel()));
            holder.timeText.setText(item.getTranDate());
            // Amounts get a leading minus, e.g. "12.00" is shown as "-12.00".
            holder.moneyText.setText("-"+item.getTranAmtYuan());
            holder.resultText.setText(getTranStatusText(item.getTranStat()));
            // getTranStat() must not be null. "3" is shown in red; other rows get back the
            // colours from the layout.
            if(item.getTranStat().equals("3")) {
                holder.resultText.setTextColor(Color.RED);
                holder.moneyText.setTextColor(Color.RED);
            } else {
                holder.resultText.setTextColor(holder.defaultResultColors);
                holder.moneyText.setTextColor(holder.defaultMoneyColors);
            }

            // A new listener is set on every bind, so a recycled row opens its current order.
            holder.container.setOnClickListener(new TransactionDetailClickListener(this, item));
        }
        return convertView;
    }

    private String getPayChannelName(String channelId) {
        // Channel "0" maps to the stored-value card label and any other channel to the bank-card
        // no-password label; a null channelId throws NullPointerException.
        return channelId.equals("0")?"出行宝储值卡":"银行卡免密支付卡";
    }

    /**
     * Package-visible so the click listener shows the same label. Codes "1", "2" and "3" give the
     * waiting, success and failure labels, any other code an empty string, and null throws.
     */
    final String getTranStatusText(String tranStatus) {
        switch(tranStatus) {
            case "1":
                return "等待支付";
            case "2":
                return "支付成功";
            case "3":
                return "支付失败";
            default:
                return "";
        }
    }

    class TakeBusItemHolder {
        RelativeLayout container;
        TextView typeText;
        TextView timeText;
        TextView moneyText;
        TextView resultText;
        ColorStateList defaultResultColors;
        ColorStateList defaultMoneyColors;
    }


    class HeaderHolder {
        TextView headerText;
    }
}
