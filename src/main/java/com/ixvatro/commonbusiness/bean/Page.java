package com.ixvatro.commonbusiness.bean;

import java.io.Serializable;

/**
 * 分页信息: next 为下一页的游标（作为 pageToken / pageNo 传回），count 为本页条数.
 */
public class Page implements Serializable {
    private String next;
    private int count;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
