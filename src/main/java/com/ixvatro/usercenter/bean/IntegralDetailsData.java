package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * One page of the points history, newest first.
 */
public class IntegralDetailsData extends BaseResult {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String reason;
        private int changeScore;
        /**
         * Milliseconds since the epoch.
         */
        private long createAt;

        public String getReason() {
            return reason;
        }

        public int getChangeScore() {
            return changeScore;
        }

        public long getCreateAt() {
            return createAt;
        }
    }
}
