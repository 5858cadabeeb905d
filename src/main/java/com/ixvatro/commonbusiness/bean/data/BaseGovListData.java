package com.ixvatro.commonbusiness.bean.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 政务分页列表: {records, total, size, current, pages}.
 */
public class BaseGovListData<T> implements Serializable {
    private ArrayList<T> records;
    private String total;
    private String size;
    private String current;
    private String pages;

    public ArrayList<T> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<T> records) {
        this.records = records;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }
}
