/*
 * Payload of a red-packet response: a share link, an amount, a description, bind and receive
 * status codes and a history list of RedPackageHist entries. The int constants name status codes.
 * They do not form a contiguous range, because RPK_NO_JOIN is 10 rather than 5, so a range check
 * cannot replace comparisons against each constant. bindStatus is the only field the class lets a
 * caller change after the object exists.
 */
package com.ixvatro.pay.bean;

import java.util.ArrayList;

public class RedPackageData {
    public static final int SHOW_RPK = 0;   //显示分享图片
    public static final int GET_RPK = 1;    //去领取红包
    public static final int RPK_FINISH = 2; //已经领完
    public static final int RPK_NO_START = 3; //未开始
    public static final int RPK_END = 4; //已结束
    public static final int RPK_NO_JOIN = 10;    //没有参与的领取红包

    private  String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }


    public String getAmount() {
        return amount;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public String getDescription() {
        return description;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public ArrayList<RedPackageHist> getRecordList() {
        return recordList;
    }

    /**
     * The class's only setter, so callers can update the bind status locally without building a
     * new object.
     */
    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    private String amount;
    private int bindStatus;
    private String description;
    private int receiveStatus;
    /**
     * Stays null unless the response supplies the list, so check it before iterating.
     */
    private ArrayList<RedPackageHist> recordList;
}
