package com.jalrodex.TQR.couponlib.model.bo;

import java.util.List;

/**
 * The data of a reply: its items, the paging, and a status (userIsCoupon: "1" coupons, "2" icon).
 */
public class DataBean<T> {

    private List<T> list;
    private PageBean page;
    private String status;

    public List<T> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public String getStatus() {
        return status;
    }

    public static class PageBean {

        private int total;

        public int getTotal() {
            return total;
        }
    }
}
