package com.zt.paymodule.model;

import java.util.ArrayList;
import java.util.List;

/** A list section: a header name (item 0) followed by its items. */
public class Category<T> {
    private final String mCategoryName;
    private final List<T> items = new ArrayList<>();

    public Category(String name) {
        mCategoryName = name;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void addItem(T item) {
        items.add(item);
    }

    /** The items plus the header. */
    public int getItemCount() {
        return items.size() + 1;
    }

    /** Position 0 is the header name, the rest are the items. */
    public Object getItem(int position) {
        return position == 0 ? mCategoryName : items.get(position - 1);
    }
}
