/*
 * Response for the paper timeline, whose list may arrive under either the "data" or the "item"
 * JSON key.
 */
package com.ixvatro.paper.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class PaperHistoryResult extends BaseResult {

    private ArrayList<PaperHistoryData> data;
    /**
     * Prefers a non-empty item list; otherwise it returns data, which may itself be null.
     */
    public ArrayList<PaperHistoryData> getData() {
        if (item != null && item.size() > 0) {
            return item;
        }
        return data;
    }

    private ArrayList<PaperHistoryData> item;
}
