/*
 * Response for paper list requests; getData returns the "item" list when it is non-empty,
 * otherwise the "data" list, which may be null.
 */
package com.ixvatro.paper.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class PaperResult extends BaseResult {

    private ArrayList<PaperData> data;
    public ArrayList<PaperData> getData() {
        if (item != null && item.size() > 0) {
            return item;
        }
        return data;
    }

    private ArrayList<PaperData> item;
}
