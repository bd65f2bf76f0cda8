/*
 * Body of getCardOrders: which page and which month of ride records to fetch; Gson omits unset
 * fields.
 */
package com.zt.paymodule.net.request;

public class GetCardOrdersRequestBody {
    private Integer pageNum;
    private String queryMonth;

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setQueryMonth(String queryMonth) {
        this.queryMonth = queryMonth;
    }
}
