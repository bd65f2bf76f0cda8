/*
 * Flattens groups of bus-ride records into one list view. The first position of each group is a
 * non-clickable header and the remaining positions are ride rows. getCount sums the groups' item
 * counts, while getItem and getItemViewType walk the groups in order to map a flat position to a
 * group and an offset. updateCategories swaps the contents of the shared group list in place and
 * notifies the list view. Each ride row gets a click listener for its record, plus a type label,
 * time, status and amount.
 */
package com.zt.paymodule.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.paymodule.R;
import com.zt.paymodule.model.TakeBusRecord;
import com.zt.paymodule.model.TakeBusRecordCategory;
import com.zt.paymodule.net.PayConstants;
import com.zt.paymodule.ridingcode.AmountFormatter;
import com.zt.publicmodule.core.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class TakeBusRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;//视图容器
    /**
     * The list passed in is kept and later cleared and refilled by updateCategories, so the
     * caller's list object changes too.
     */
    private ArrayList<TakeBusRecordCategory> categories;
    /**
     * Source of the string and colour resources used when binding ride rows.
     */
    Activity activity;

    public TakeBusRecordAdapter(Activity context, ArrayList<TakeBusRecordCategory> categories) {
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    public void updateCategories(List<TakeBusRecordCategory> takeBusRecordCategories) {
        // clear and addAll keep the same list object that getCount and getItem read. A null field
        // or a null argument throws NullPointerException here.
        categories.clear();
        categories.addAll(takeBusRecordCategories);
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False tells the list view that some rows, the headers, cannot be clicked or selected.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows (type 0) are disabled; every other position is enabled.
        return getItemViewType(position) != 0;
    }

    @Override
    public int getCount() {
        // E.g. groups with counts 2 and 4 give 6 rows; a null group list gives 0.
        int total = 0;
        if(categories != null) {
            for (TakeBusRecordCategory category : categories) {
                total += category.getItemCount();
            }
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        if(null == categories || position < 0)
            return null;
        if(position > getCount())
            return null;

        // With groups of 2 and 4 rows, position 2 fails 2-0<2, so currPos becomes 2, and the
        // second group's offset 0, its header, is returned.
        int currPos = 0;

        for (TakeBusRecordCategory category: categories){
            int itemCount = category.getItemCount();

           if(position - currPos < itemCount)
               return category.getItem(position-currPos);

            currPos += itemCount;
        }
        // A position equal to the total count passes the range check and falls through to here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id shifts when rows before it change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if(null == categories || position < 0)
            return 1;
        if(position > getCount())
            return 1;

        int currPos = 0;
        for (TakeBusRecordCategory category: categories){
            int itemCount = category.getItemCount();

            // Type 0 only at a group's start; with counts 2 and 4 the headers are at 0 and 2.
            if(position - currPos == 0)
                return 0;
            currPos += itemCount;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, header and ride, so recycled views are only handed back for rows of the same
        // type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TakeBusRecordHolder holder;

        switch (getItemViewType(position)){
            case 0://显示分类标题
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.listview_item_header, null);
                }
                TextView text = (TextView)convertView.findViewById(R.id.header);
                // The item at a group's start must be a String, or this cast throws
                // ClassCastException.
                text.setText((String)getItem(position));
                break;
            case 1://显示分类列表项
                //通过缓存优化加载View
                if(convertView == null){
                    convertView = inflater.inflate(R.layout.item_take_bus,null);

                    holder = new TakeBusRecordHolder();
                    holder.typeText = (TextView)convertView.findViewById(R.id.trans_type);
                    holder.timeText = (TextView)convertView.findViewById(R.id.trans_time);
                    holder.resultText = (TextView)convertView.findViewById(R.id.pay_result);
                    holder.container = (RelativeLayout)convertView.findViewById(R.id.container);
                    holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
                    convertView.setTag(holder);
                }else {
                    holder  = (TakeBusRecordHolder)convertView.getTag();
                }
                //显示实际的List列表项内容
                final TakeBusRecord item = (TakeBusRecord)getItem(position);

                // A new listener is attached on every bind, so a recycled row opens its current
                // record, not the one it showed before.
                holder.container.setOnClickListener(new TakeBusRecordClickListener(this,item));

                holder.timeText.setText(DateFormatUtil.formatDateTime(item.getActualOrderTime()));

                // Records whose card type equals PayConstants.transitProductCode get the plain
                // card name; all others get a name built with the app's city name.
                if (TextUtils.equals(PayConstants.transitProductCode,item.getCardType())){
                    holder.typeText.setText((activity.getString(R.string.card_name)));
                }
                else {
                    holder.typeText.setText((activity.getString(R.string.take_bus_card_name,activity.getString(R.string.app_city_name))));
                }

                // 订单状态：100 支付成功，13 支付失败
                if (100==item.getStatus()) {
                    holder.resultText.setText("支付成功");
                    holder.resultText.setTextColor(activity.getResources().getColor(R.color.tv_take_bus_exception_light));
                }else if (13==item.getStatus()){
                    holder.resultText.setText("支付失败");
                    holder.resultText.setTextColor(Color.parseColor("#FF3B30"));
                }else {
                    // Any other status clears the text left by a recycled row; its colour is left
                    // as it was.
                    holder.resultText.setText("");
                }
                // getPayPrice is divided by 100.0, e.g. 250 gives "2.5", which is formatted with
                // the pattern "#0.00"; the shown text starts with "- ".
                holder.moneyText.setText("- " + AmountFormatter.format(String.valueOf(item.getPayPrice() / 100.0), "#0.00"));
                break;
        }
        return convertView;
    }

    /**
     * Child views of a ride row, found once at inflation and kept in the row's tag.
     */
    private class TakeBusRecordHolder {
        RelativeLayout container;
        TextView typeText;
        TextView timeText;
        TextView resultText;
        TextView moneyText;
    }
}
