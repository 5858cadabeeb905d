/*
 * One past red-packet record held in RedPackageData's recordList: activity id and name, amount,
 * end time kept as a raw string, and an int status. The class exposes getters only.
 */
package com.ixvatro.pay.bean;

public class RedPackageHist {

    public String getEndTime() {
        return endTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    private String endTime;
    private String activityId;
    private String activityName;
    private String amount;
    private int status;


}
