package com.ixvatro.paper.bean;

import java.io.Serializable;

/**
 * 往期报纸: 一期的日期, 形如 "2021-08-15".
 */
public class PaperHistoryData implements Serializable {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
