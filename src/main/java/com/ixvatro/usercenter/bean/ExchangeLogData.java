package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * One page of the user's exchanges of one status (2 unused, 4 used, 3 expired).
 */
public class ExchangeLogData extends BaseResult {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String goodsId;
        private String goodsName;
        private String exchangeTime;
        private String score;
        private String exchangeCode;
        /**
         * The voucher's QR code image.
         */
        private String exchangeUrl;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public String getScore() {
            return score;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public String getExchangeUrl() {
            return exchangeUrl;
        }
    }
}
