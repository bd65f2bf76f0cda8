/*
 * Flattens a list of purchase-record categories into one ListView, where each category gives a
 * header row followed by its record rows. Positions are mapped by walking the categories and
 * subtracting each one's getItemCount, a count that includes the header slot. Header rows are type
 * 0 and disabled. Record rows are type 1; each binds a PurchaseRecordBody and opens its detail
 * screen on tap.
 */
package com.zt.paymodule.coupon.adpater;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.zt.paymodule.R;
import com.zt.paymodule.model.PurchaseRecordCategory;
import com.zt.paymodule.ridingcode.AmountFormatter;
import com.zt.publicmodule.core.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 购买记录 adpater，按分类显示标题行和记录行
 */

public class PurchaseRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * The caller's list is kept, not copied, and replaceCategories clears and refills it in place.
     */
    private ArrayList<PurchaseRecordCategory> categories;

    Activity activity;


    public PurchaseRecordAdapter(Activity context,
                                 ArrayList<PurchaseRecordCategory> categories) {
        this.categories = categories;
        inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    /**
     * Unlike the RecyclerView adapters in this package, this one notifies its list itself after
     * refilling.
     */
    public void replaceCategories(List<PurchaseRecordCategory> allCategories) {
        categories.clear();
        categories.addAll(allCategories);
        this.notifyDataSetChanged();
    }


    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row, which is how header rows
        // become unclickable.
        return false;
    }

    @Override
    public int getCount() {
        int totalItemCount = 0;
        if(categories!=null) {
            for (PurchaseRecordCategory category : categories) {
                totalItemCount += category.getItemCount();
            }
        }
        return totalItemCount;
    }

    /**
     * Walks the categories, with offset holding the first flat position of the current category.
     * Example: counts 3 and 2 give positions 0 to 4. For position 4, the test 4-0<3 fails, offset
     * becomes 3, and then 4-3=1<2 returns the second category's item 1.
     */
    @Override
    public Object getItem(int position) {
        if((categories!=null)&&(position>=0)){
            if (position > getCount()) {
                return null;
            }
            int offset = 0;
            for (PurchaseRecordCategory category : categories) {
                int itemCount = category.getItemCount();
                if (position - offset < itemCount) {
                    return category.getItem(position - offset);
                }
                offset += itemCount;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A position is a header (type 0) only when it equals some category's starting offset. With
     * counts 3 and 2, positions 0 and 3 are headers and the rest are records. Null categories or a
     * negative position give type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if((categories!=null)&&(position>=0)){
            if (position > getCount()) {
                return 1;
            }
            int offset = 0;
            for (PurchaseRecordCategory category : categories) {
                int itemCount = category.getItemCount();
                if (position - offset == 0) {
                    return 0;
                }
                offset += itemCount;
            }
        }

        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type values above, so that ListView keeps separate recycle pools for
        // header views and record views.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView passes a convertView only of the same view type, so the header layout and the
        // layout tagged with a RecordViewHolder never get mixed.
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.listview_item_header, null);
                }

                TextView headerView = (TextView) convertView.findViewById(R.id.header);
                // For the first slot of a category, getItem must return a String, because the
                // result is cast here to set the header text.
                headerView.setText((String) getItem(position));
                break;

            case 1:
                RecordViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_purchase_record, null);

                    holder = new RecordViewHolder();
                    holder.transType = (TextView) convertView.findViewById(R.id.trans_type);
                    holder.transTime = (TextView) convertView.findViewById(R.id.trans_time);
                    holder.payResult = (TextView) convertView.findViewById(R.id.pay_result);
                    holder.container = (RelativeLayout)convertView.findViewById(R.id.container);
                    holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
                    convertView.setTag(holder);
                } else {
                    holder = (RecordViewHolder) convertView.getTag();
                }
                // A record slot must return a PurchaseRecordBody. A new click listener is attached
                // on every bind, so a reused view always opens its current record.
                PurchaseRecordBody record = (PurchaseRecordBody) getItem(position);
                holder.container.setOnClickListener(new PurchaseRecordClickListener(this,record));

                holder.transTime.setText(DateFormatUtil.formatDateTime(record.getCreateTime()));
                holder.transType.setText(record.getTemplateName());

                // Pay status strings "1" to "4" choose the label and colour. Any other value
                // leaves the text and colour from the view's previous use.
                if ("1".equals(record.getPayStat())) {

                    holder.payResult.setText("购买成功");
                    holder.payResult.setTextColor(activity.getResources().getColor(R.color.tv_take_bus_exception_light));
                } else if ("2".equals(record.getPayStat())) {
                    holder.payResult.setText("已退款");
                    holder.payResult.setTextColor(Color.parseColor("#FFB842"));
                } else if ("3".equals(record.getPayStat())) {
                    holder.payResult.setText("退款中");
                    holder.payResult.setTextColor(Color.parseColor("#FE6D12"));
                }else if ("4".equals(record.getPayStat())) {
                    holder.payResult.setText("失败");
                    holder.payResult.setTextColor(activity.getResources().getColor(R.color.tv_take_bus_exception_light));
                }

                holder.moneyText.setText("- ¥ "+ AmountFormatter.format(String.valueOf(record.getTransMoney())));
                break;
        }
        return convertView;
    }

    private class RecordViewHolder {
        RelativeLayout container;
        TextView transType;
        TextView transTime;
        TextView payResult;
        TextView moneyText;
    }

}
