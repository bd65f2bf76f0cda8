/*
 * Feeds a RecyclerView with one of two lists, saved Transfer trips or LinePlanBean route plans,
 * chosen by the showHistory flag, and optionally frames it with a header view and a footer view.
 * getItemCount and getItemViewType put the header at position 0 and the footer at the last
 * position. onCreateViewHolder and onBindViewHolder forward to createHolder and bindItem, which
 * moves the position past the header before binding. Both kinds of data row reuse the
 * item_line_plan layout and show either its history section or its plan section. setHistoryData
 * and setLineData only replace list contents, so callers must notify the adapter themselves, while
 * clearHistory and clearLines notify on their own.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.entity.LinePlanBean;
import com.zt.publicmodule.core.model.Transfer;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JalrodexLinePlanAdapter extends RecyclerView.Adapter {
    /**
     * activity, historyList and listener are package-private, so other classes in this package
     * that hold this adapter, such as the click listeners built in the bind methods, can read
     * them.
     */
    Activity                activity;
    List<Transfer>          historyList;
    OnTransferClickListener listener;
    private View                headerView;
    private View                footerView;
    /**
     * Starts true, so a new adapter shows history rows; setFooterView also forces it back to true.
     */
    private boolean             showHistory = true;
    /**
     * Resolves img tags inside plan titles when bindLineItem renders them with Html.fromHtml; the
     * getter is handed this adapter.
     */
    private Html.ImageGetter    imageGetter = new LinePlanImageGetter(this);
    private List<LinePlanBean>  lineList;

    public JalrodexLinePlanAdapter(Activity activity) {
        this.activity = activity;
        historyList = new ArrayList<>();
        lineList = new ArrayList<>();
    }

    /**
     * Hides the plan section and shows the history section of the shared layout, so a holder
     * recycled from a plan row shows no stale plan content. position is already a data index,
     * because bindItem has removed the header offset.
     */
    private void bindHistoryItem(BaseRecycleViewHolder holder, final int position) {
        ((RelativeLayout) holder.getView(R.id.line_plan_tail)).setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linear_history);
        linearLayout.setVisibility(View.VISIBLE);
        TextView histroyStart = (TextView) holder.getView(R.id.histroy_start);
        TextView histroyEnd = (TextView) holder.getView(R.id.histroy_end);
        // Same view id as linearLayout, so this looks up the same section again.
        LinearLayout historyPlan = (LinearLayout) holder.getView(R.id.linear_history);
        // With an empty list no text is set, but the click listener below is still attached.
        if (null != historyList && historyList.size() > 0) {
            historyPlan.setVisibility(View.VISIBLE);
            Transfer tranfer = historyList.get(position);
            histroyStart.setText(tranfer.getStartPosition());
            histroyEnd.setText(tranfer.getEndPosition());
        }
        // The listener captures the data index, not the adapter position, so it stays tied to
        // historyList.get(position).
        linearLayout.setOnClickListener(new LinePlanTransferClickListener(this,position));
    }

    /**
     * Mirror of bindHistoryItem for plan rows: hides the history section, renders the title as
     * HTML through imageGetter and the subtitle as plain text, then sets up to four tag icons from
     * the right tag.
     */
    private void bindLineItem(BaseRecycleViewHolder holder, final int position) {
        ((LinearLayout) holder.getView(R.id.linear_history)).setVisibility(View.GONE);
        RelativeLayout lineRelative = (RelativeLayout) holder.getView(R.id.line_plan_tail);
        lineRelative.setVisibility(View.VISIBLE);
        TextView startAndEndView = (TextView) holder.getView(R.id.discribleView);
        TextView distanceView = (TextView) holder.getView(R.id.distanceView);
        ImageView typeOne = (ImageView) holder.getView(R.id.line_one_type);
        ImageView typeTwo = (ImageView) holder.getView(R.id.line_two_type);
        ImageView typeThree = (ImageView) holder.getView(R.id.line_three_type);
        ImageView typeFour = (ImageView) holder.getView(R.id.line_four_type);
        startAndEndView.setText(Html.fromHtml(lineList.get(position).getTitle(), imageGetter, null));
        distanceView.setText(lineList.get(position).getSubTitle());

        if (!TextUtils.isEmpty(lineList.get(position).getRightTag())) {
            String type = lineList.get(position).getRightTag();
            LinePlanBean linePlanBean = lineList.get(position);

            // The right tag is a "-"-separated list of codes. Sorting makes icon order independent
            // of input order: "3-1-0" becomes ["0","1","3"], giving typeOne the fastest icon,
            // typeTwo the walk-least icon, and hiding typeThree. Sorting is by string, which
            // matches numeric order for single-digit codes.
            String[] typeSort = type.split("-");
            Arrays.sort(typeSort);
            if (typeSort != null && typeSort.length > 0) {
                // The number of codes decides how many slots start visible and hides the rest.
                // Each visible slot then gets the icon for its code, and code "3" hides its slot.
                if (typeSort.length == 1) {
                    typeOne.setVisibility(View.VISIBLE);
                    typeTwo.setVisibility(View.GONE);
                    typeThree.setVisibility(View.GONE);
                    typeFour.setVisibility(View.GONE);

                    // "0" maps to the fastest icon, "1" to walk least, "2" to fewest transfers,
                    // and "3" hides the slot.
                    switch (typeSort[0]) {
                        case "0":
                            typeOne.setVisibility(View.VISIBLE);
                            typeOne.setImageResource(R.drawable.line_plan_fastest);
                            break;
                        case "1":
                            typeOne.setVisibility(View.VISIBLE);
                            typeOne.setImageResource(R.drawable.line_plan_walk_least);
                            break;
                        case "2":
                            typeOne.setVisibility(View.VISIBLE);
                            typeOne.setImageResource(R.drawable.line_plan_trans_least);
                            break;
                        case "3":
                            typeOne.setVisibility(View.GONE);
                            typeOne.setImageResource(R.drawable.line_plan_cost_least);
                            break;
                    }
                } else if (typeSort.length == 2) {
                    typeOne.setVisibility(View.VISIBLE);
                    typeTwo.setVisibility(View.VISIBLE);
                    typeThree.setVisibility(View.GONE);
                    typeFour.setVisibility(View.GONE);

                    if (typeSort[0].equals("0")) {
                        typeOne.setImageResource(R.drawable.line_plan_fastest);
                    } else if (typeSort[0].equals("1")) {
                        typeOne.setImageResource(R.drawable.line_plan_walk_least);
                    } else if (typeSort[0].equals("2")) {
                        typeOne.setImageResource(R.drawable.line_plan_trans_least);
                    } else if (typeSort[0].equals("3")) {
                        typeOne.setVisibility(View.GONE);
                    }

                    if (typeSort[1].equals("0")) {
                        typeTwo.setImageResource(R.drawable.line_plan_fastest);
                    } else if (typeSort[1].equals("1")) {
                        typeTwo.setImageResource(R.drawable.line_plan_walk_least);
                    } else if (typeSort[1].equals("2")) {
                        typeTwo.setImageResource(R.drawable.line_plan_trans_least);
                    } else if (typeSort[1].equals("3")) {
                        typeTwo.setVisibility(View.GONE);
                    }

                } else if (typeSort.length == 3) {
                    typeOne.setVisibility(View.VISIBLE);
                    typeTwo.setVisibility(View.VISIBLE);
                    typeThree.setVisibility(View.VISIBLE);
                    typeFour.setVisibility(View.GONE);
                    if (typeSort[0].equals("0")) {
                        typeOne.setImageResource(R.drawable.line_plan_fastest);
                    } else if (typeSort[0].equals("1")) {
                        typeOne.setImageResource(R.drawable.line_plan_walk_least);
                    } else if (typeSort[0].equals("2")) {
                        typeOne.setImageResource(R.drawable.line_plan_trans_least);
                    } else if (typeSort[0].equals("3")) {
                        typeOne.setVisibility(View.GONE);
                    }

                    if (typeSort[1].equals("0")) {
                        typeTwo.setImageResource(R.drawable.line_plan_fastest);
                    } else if (typeSort[1].equals("1")) {
                        typeTwo.setImageResource(R.drawable.line_plan_walk_least);
                    } else if (typeSort[1].equals("2")) {
                        typeTwo.setImageResource(R.drawable.line_plan_trans_least);
                    } else if (typeSort[1].equals("3")) {
                        typeTwo.setVisibility(View.GONE);
                    }

                    if (typeSort[2].equals("0")) {
                        typeThree.setImageResource(R.drawable.line_plan_fastest);
                    } else if (typeSort[2].equals("1")) {
                        typeThree.setImageResource(R.drawable.line_plan_walk_least);
                    } else if (typeSort[2].equals("2")) {
                        typeThree.setImageResource(R.drawable.line_plan_trans_least);
                    } else if (typeSort[2].equals("3")) {
                        typeThree.setVisibility(View.GONE);
                    }

                } else if (typeSort.length == 4) {
                    typeOne.setVisibility(View.VISIBLE);
                    typeTwo.setVisibility(View.VISIBLE);
                    typeThree.setVisibility(View.VISIBLE);
                    typeFour.setVisibility(View.VISIBLE);

                    if (typeSort[0].equals("0")) {
                        typeOne.setImageResource(R.drawable.line_plan_fastest);
                    } else if (typeSort[0].equals("1")) {
                        typeOne.setImageResource(R.drawable.line_plan_walk_least);
                    } else if (typeSort[0].equals("2")) {
                        typeOne.setImageResource(R.drawable.line_plan_trans_least);
                    } else if (typeSort[0].equals("3")) {
                        typeOne.setVisibility(View.GONE);
                        typeOne.setImageResource(R.drawable.line_plan_cost_least);
                    }

                    if (typeSort[1].equals("0")) {
                        typeTwo.setImageResource(R.drawable.line_plan_fastest);
                    } else if (typeSort[1].equals("1")) {
                        typeTwo.setImageResource(R.drawable.line_plan_walk_least);
                    } else if (typeSort[1].equals("2")) {
                        typeTwo.setImageResource(R.drawable.line_plan_trans_least);
                    } else if (typeSort[1].equals("3")) {
                        typeTwo.setVisibility(View.GONE);
                    }

                    if (typeSort[2].equals("0")) {
                        typeThree.setImageResource(R.drawable.line_plan_fastest);
                    } else if (typeSort[2].equals("1")) {
                        typeThree.setImageResource(R.drawable.line_plan_walk_least);
                    } else if (typeSort[2].equals("2")) {
                        typeThree.setImageResource(R.drawable.line_plan_trans_least);
                    } else if (typeSort[2].equals("3")) {
                        typeThree.setVisibility(View.GONE);
                    }

                    if (typeSort[3].equals("0")) {
                        typeFour.setImageResource(R.drawable.line_plan_fastest);
                    } else if (typeSort[3].equals("1")) {
                        typeFour.setImageResource(R.drawable.line_plan_walk_least);
                    } else if (typeSort[3].equals("2")) {
                        typeFour.setImageResource(R.drawable.line_plan_trans_least);
                    } else if (typeSort[3].equals("3")) {
                        typeFour.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // A null or empty tag hides all four slots, so a recycled holder keeps no icons from
            // an earlier row.
            typeOne.setVisibility(View.GONE);
            typeTwo.setVisibility(View.GONE);
            typeThree.setVisibility(View.GONE);
            typeFour.setVisibility(View.GONE);

        }
        // As with history rows, the listener captures the data index.
        lineRelative.setOnClickListener(new LinePlanDetailClickListener(this,position));

    }

    /**
     * viewType 0 or 1 yields the header or footer holder only when that view is set; otherwise it
     * falls through to a data row. Inflating with a null parent means the root's layout_
     * attributes are not applied against the RecyclerView.
     */
    public BaseRecycleViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        if (headerView != null && viewType == 0) {
            return new BaseRecycleViewHolder(headerView);
        }
        if (footerView != null && viewType == 1) {
            return new BaseRecycleViewHolder(footerView);
        }
        return new BaseRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_line_plan, null));
    }

    /**
     * Reporting an insertion at 0 makes RecyclerView shift existing rows down by one, matching the
     * header offset that bindItem subtracts.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Counts only the list selected by showHistory; the other list is kept but not displayed.
     */
    private int getDataCount() {
        List data = showHistory ? historyList : lineList;
        return data.size();
    }

    public void setOnTransferClickListener(OnTransferClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only type 2 rows bind data; header and footer views are bound by whoever supplied them. The
     * data index is the position minus one when a header is set, so position 3 binds item 2.
     */
    public void bindItem(BaseRecycleViewHolder holder, int position) {
        //header 占据position 0

        int viewType = getItemViewType(position);
        // Header and footer rows are returned unbound.
        if (viewType == 2) {
            if (showHistory) {

                bindHistoryItem(holder, headerView != null ? position - 1 : position);
            } else {
                bindLineItem(holder, headerView != null ? position - 1 : position);
            }
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. It does not notify, so callers must refresh afterwards. A null argument throws
     * NullPointerException from the ArrayList copy constructor.
     */
    public void setHistoryData(List<Transfer> lists) {
        historyList.clear();
        historyList.addAll(new ArrayList<>(lists));
    }

    /**
     * Switching lists changes getItemCount and binding without notifying, so the caller must
     * refresh.
     */
    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
    }

    public boolean isShowHistory() {
        return showHistory;
    }

    /**
     * Reports the removal while footerView is still set, so getItemCount still counts the footer
     * and the index points at it. For example, with 5 items plus a header and a footer, position 6
     * is removed. Nulling the field first would report the last data row instead.
     */
    public void removeFooterView() {
        if (footerView != null) {
            int removePosition = getItemCount() - 1;
            notifyItemRemoved(removePosition);
            footerView = null;
        }
    }

    /**
     * Switches to the history list and reports the footer inserted at the new last position, which
     * getItemCount now includes.
     */
    public void setFooterView(View view) {
        footerView = view;
        showHistory = true;
        notifyItemInserted(getItemCount() - 1);
    }

    public void setLineData(List<LinePlanBean> listBeen) {
        lineList.clear();
        lineList.addAll(new ArrayList<>(listBeen));
    }

    public void clearHistory() {
        historyList.clear();
        notifyDataSetChanged();
    }

    public void clearLines() {
        lineList.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds one to the data count for each view that is set: 5 items with both views give 7, and
     * with only a footer give 6.
     */
    @Override
    public int getItemCount() {
        if (headerView == null && footerView == null) {
            return getDataCount();
        } else if (headerView == null) {
            return getDataCount() + 1;
        } else if (footerView == null) {
            return getDataCount() + 1;
        } else {
            return getDataCount() + 2;
        }
    }

    /**
     * 0 is the header, 1 the footer and 2 a data row. Position 0 reports type 0 only when the
     * header view is set.
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with a header, a footer and 3 items, position 0 is the header, 1 to 3 are data
        // and 4 is the footer. With only a footer, position 0 is data.
        if (headerView == null && footerView == null) {
            return 2;    //正常数据
        }
        if (headerView != null && position == 0) {
            return 0;       //头部
        }
        if (footerView != null && position == getItemCount() - 1) {
            return 1;       //底部
        }
        return 2;          //正常数据
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((BaseRecycleViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    /**
     * Callback carrying the chosen Transfer; this adapter only stores the instance given to
     * setOnTransferClickListener.
     */
    public interface OnTransferClickListener {
        void onTransferClick(Transfer item);
    }
}
