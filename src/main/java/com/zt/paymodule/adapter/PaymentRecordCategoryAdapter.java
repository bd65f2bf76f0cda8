/*
 * Flattens a list of Category groups into one list view of payment records. The first position of
 * each group is a non-clickable header row and the rest are record rows. getCount sums each
 * group's getItemCount, while getItem and getItemViewType walk the groups, moving a running start
 * past each group until the position falls inside one. getView picks the header or record layout
 * by that view type and fills it from getItem, so both walks must agree on where groups start.
 */
package com.zt.paymodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.model.info.PaymentOrderInfo;
import com.zt.paymodule.R;
import com.zt.paymodule.model.Category;
import com.zt.publicmodule.core.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class PaymentRecordCategoryAdapter extends BaseAdapter
{

    private LayoutInflater inflater;//视图容器
    /**
     * Held as given; each group covers getItemCount flat positions, its header included.
     */
    private ArrayList<Category> categories;

    public PaymentRecordCategoryAdapter(Context context,ArrayList<Category> categories)
    {
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // False tells the list view that some rows, the headers, cannot be clicked or selected.
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Header rows (type 0) are disabled; every other position is enabled.
        return getItemViewType(position) != 0;
    }

    /**
     * 获取适配器中数据集中的数据个数
     *
     * @return 如果不为空返回数据集中的个数，如果为空返回0
     */
    @Override
    public int getCount()
    {
        // For groups with counts 3 and 2 the total is 5; a null group list gives 0.
        int total = 0;
        if(categories != null) {
            Iterator<Category> iterator = categories.iterator();
            while (iterator.hasNext()) {
                Category category = iterator.next();
                total += category.getItemCount();
            }
        }
        return total;
    }

    /**
     * 获取数据对象，适配器的核心方法，适配器要读取并使用的数据来自这里
     * @return 返回指定的数据对象
     */
    @Override
    public Object getItem(int position)
    {
        if(null == categories || position < 0)
            return null;
        if(position > getCount())
            return null;

        // currPos is the flat start of the current group. E.g. with counts 3 and 2, position 4
        // fails 4-0<3, currPos becomes 3, then 4-3=1<2 returns the second group's item 1.
        int currPos = 0;
        Iterator<Category> i = categories.iterator();

        while(i.hasNext()){
            Category category = i.next();
           int itemCount = category.getItemCount();

           if(position - currPos < itemCount)
               return category.getItem(position-currPos);
            currPos += itemCount;
        }
        // A position equal to the total count passes the range check and falls through to here.
        return null;
    }

    /**
     * 获取指定索引的数据的id
     */
    @Override
    public long getItemId(int position)
    {
        // Ids are the positions themselves, so a row's id changes when rows before it change.
        return position;
    }

    /**
     * 获取指定索引的View类型
     */
    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions report the record type 1.
        if(null == categories || position < 0)
            return 1;
        if(position > getCount())
            return 1;

        int currPos = 0;
        Iterator<Category> i = categories.iterator();

        while(i.hasNext()){
            Category category = i.next();
            int itemCount = category.getItemCount();

            // Type 0 only where the position equals a group's start; e.g. counts 3 and 2 give
            // headers at 0 and 3 and records at 1, 2 and 4.
            if(position - currPos == 0)
                return 0;
            currPos += itemCount;
        }
        return 1;
    }

    /**
     * 返回所有的layout数据
     */
    @Override
    public int getViewTypeCount() {
        // Two types, header and record, so the list view only hands back a recycled view from the
        // same type.
        return 2;
    }

    /**
     * 获取一个在数据集中指定索引的View来显示数据，这里也是优化点，例如显示大量数据的时候可读取缓存中的View(ConvertView)就不需要每次都对View进行重绘，如果要显示的View的XML深度太深或者数量太多容易出现性能问题。
     * @param position    显示数据在数据集中的位置
     * @param convertView 表示一个缓存的View
     * @param parent      表示convertView父View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        switch (getItemViewType(position)){
            case 0://显示分类标题
                if(convertView == null)
                    convertView = inflater.inflate(R.layout.listview_item_header,null);
                TextView text = (TextView)convertView.findViewById(R.id.header);
                // The item at a group's start must be a String, or this cast throws
                // ClassCastException.
                text.setText((String)getItem(position));
                break;
            case 1://显示分类列表项
                PaymentItemHolder holder;
                //通过缓存优化加载View
                if(convertView == null){
                    convertView = inflater.inflate(R.layout.item_check_list,null);

                    holder = new PaymentItemHolder();
                    holder.transTime = (TextView)convertView.findViewById(R.id.trans_time);
                    holder.payResult = (TextView)convertView.findViewById(R.id.pay_result);
                    holder.payModeIcon = (ImageView)convertView.findViewById(R.id.pay_mode);

                    convertView.setTag(holder);
                }else {
                    holder  = (PaymentItemHolder)convertView.getTag();
                }
                //显示实际的List列表项内容
                PaymentOrderInfo item = (PaymentOrderInfo)getItem(position);
                // getItem must return a PaymentOrderInfo for every record row, since the cast
                // before this line throws otherwise.
                holder.transTime.setText(DateFormatUtil.formatDateTime(item.getTranDate()));

                // Channel "0" gets the charge icon and any other channel the pay icon; a null
                // channel throws NullPointerException.
                if(item.getPayChannel().equals("0"))
                    holder.payModeIcon.setImageResource(R.drawable.mode_charge);
                else
                    holder.payModeIcon.setImageResource(R.drawable.mode_pay);

                // Statuses other than "1", "2" and "3" clear the text of whatever row last used
                // this view.
                if("1".equals(item.getTranStat())) {
                    holder.payResult.setText("等待支付");
                    holder.payResult.setTextColor(Color.parseColor("#F5A623"));
                } else if("2".equals(item.getTranStat())) {
                    holder.payResult.setText("支付成功");
                    holder.payResult.setTextColor(Color.parseColor("#000000"));
                }else if("3".equals(item.getTranStat())) {
                    holder.payResult.setText("支付失败");
                    holder.payResult.setTextColor(Color.parseColor("#FF3B30"));
                }else {
                    holder.payResult.setText("");
                }
                break;
        }

        return convertView;
    }

    //支付记录item的ViewHolder
    private class PaymentItemHolder{
        TextView transTime;
        TextView payResult;
        ImageView payModeIcon;
    }
}
