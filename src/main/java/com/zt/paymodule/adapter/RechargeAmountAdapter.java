/*
 * Shows a fixed set of five top-up amounts, from 10 to 100 yuan, and highlights the one whose
 * index was passed to setSelectedPosition. The amount list is filled once, from the constructor.
 * getView reuses rows through a holder in the view tag and restyles every row on each call, so a
 * recycled view never keeps another row's highlight.
 */
package com.zt.paymodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.paymodule.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeAmountAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;//视图容器
    private List<String> amounts = new ArrayList<>();
    /**
     * Overwritten on each getView call and only read within that call.
     */
    private RechargeItemHolder holder = null;
    private int style;

    //点击的是哪一项
    private int selectedPosition = -1;

    public RechargeAmountAdapter(Context context, int style) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.style = style;
        loadAmounts();
    }

    //加载充值的金额
    private void loadAmounts() {
        String itemDescs[] = new String[]{
                "10元",
                "20元",
                "30元",
                "50元",
                "100元",
        };
        for (int i = 0; i < itemDescs.length; i++) {
            amounts.add(itemDescs[i]);
        }
    }

    /**
     * Only stores the index; rows show it the next time getView runs, such as after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int i) {
        return amounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //通过缓存优化加载View
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.custom_gridlistitem_layout, null);
            holder = new RechargeItemHolder();
            holder.amountText = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);

        }else {
            holder = (RechargeItemHolder)convertView.getTag();
        }
        //显示实际的List列表项内容
        holder.amountText.setText(amounts.get(position));

        // Both branches set selected, pressed, text colour and background, so a reused view drops
        // the look of the row it showed before.
        if(selectedPosition == position) {
            holder.amountText.setSelected(true);
            holder.amountText.setPressed(true);
            holder.amountText.setTextColor(context.getResources().getColor(R.color.white));
            holder.amountText.setBackgroundResource(R.drawable.recharge_item_text_bg_on);
        } else {
            holder.amountText.setSelected(false);
            holder.amountText.setPressed(false);
            holder.amountText.setTextColor(context.getResources().getColor(R.color.color_black));
            holder.amountText.setBackgroundResource(R.drawable.recharge_item_text_bg_off);
        }

        return convertView;
    }

    class RechargeItemHolder {
        TextView amountText;
    }
}
