package com.lv.ui.base;

import java.util.List;

/**
 * One page of a list answer: the page's items and the paging figures.
 */
public class PageInfo<T> {
    private int totalCnt;
    private int pageNo;
    private int pageSize;
    private List<T> detailList;

    public int getTotalCnt() {
        return totalCnt;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<T> getDetailList() {
        return detailList;
    }
}
