/*
 * One page of trade log rows: the item list together with its Page value, both null unless the
 * response fills them.
 */
package com.ixvatro.pay.bean;

import com.ixvatro.commonbusiness.bean.Page;

import java.util.ArrayList;

public class TradeListData {

    private Page page;
    private ArrayList<TradeItem> item;

    public ArrayList<TradeItem> getItem() {
        return item;
    }

    public Page getPage() {
        return page;
    }
}
