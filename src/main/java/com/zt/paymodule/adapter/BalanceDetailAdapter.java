/*
 * Binds a list of balance top-up records to rows. getCount reports the size of the list given to
 * the constructor. getView inflates or reuses a row, keeps its child views in a BalanceItemHolder
 * stored as the view's tag, then fills in the time, signed amount and status label from the record
 * at that position. The list is held as given, not copied.
 */
package com.zt.paymodule.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrifen.lib.model.info.BalanceDetailInfo;
import com.zt.paymodule.R;

import java.util.List;

public class BalanceDetailAdapter extends ArrayAdapter<BalanceDetailInfo> {
    private static final String TAG = "g";
    private List<BalanceDetailInfo> balanceList;
    private int itemLayoutRes;
    private Context context;

    public BalanceDetailAdapter(@NonNull Context context, int resource, List<BalanceDetailInfo> objects) {
        // The superclass gets no items, so its own list stays empty; the row count and row data
        // come from balanceList instead.
        super(context, resource);
        this.itemLayoutRes = resource;
        this.balanceList = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list from the constructor throws NullPointerException here.
        return balanceList.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        BalanceItemHolder holder;
        // Only a newly inflated row runs the findViewById lookups; a recycled row reuses the
        // holder in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(itemLayoutRes,null,false);

            holder = new BalanceItemHolder();
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.typeText = (TextView)convertView.findViewById(R.id.tv_type);
            holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
            holder.amountText = (TextView)convertView.findViewById(R.id.tv_amount);
            holder.statusText = (TextView)convertView.findViewById(R.id.tv_status);

            convertView.setTag(holder);
        }else {
            holder = (BalanceItemHolder)convertView.getTag();
        }

        BalanceDetailInfo info = balanceList.get(position);
        holder.timeText.setText(info.getCreateTime());
        // Every amount gets a plus sign, e.g. "30.00" is shown as "+30.00".
        holder.amountText.setText("+"+info.getTranAmtYuan());
        holder.statusText.setText(getChargeStatusText(info.getOrderStat()));

        return convertView;
    }

    /**
     * Codes "1", "2" and "3" give the in-progress, success and failure labels; any other code
     * gives an empty string, which also clears a reused row's old label. A null status throws
     * NullPointerException, because a switch on a String calls methods on it.
     */
    private String getChargeStatusText(String status) {
        switch (status) {
            case "1":
                return "充值中";
            case "2":
                return "充值成功";
            case "3":
                return "充值失败";
            default:
                return "";
        }
    }

    class BalanceItemHolder {
        ImageView typeIcon;
        TextView typeText;
        TextView timeText;
        TextView amountText;
        TextView statusText;
    }
}
