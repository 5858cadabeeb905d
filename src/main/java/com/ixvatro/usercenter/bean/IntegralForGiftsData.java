package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * One page of the points mall.
 */
public class IntegralForGiftsData extends BaseResult {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String id;
        private String name;
        private String picUrl;
        /**
         * Points the gift costs.
         */
        private String score;
        /**
         * HTML.
         */
        private String description;
        /**
         * How many are left.
         */
        private int exchangeAmount;
        /**
         * "0" while on offer.
         */
        private String delFlag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getScore() {
            return score;
        }

        public String getDescription() {
            return description;
        }

        public int getExchangeAmount() {
            return exchangeAmount;
        }

        public String getDelFlag() {
            return delFlag;
        }
    }
}
