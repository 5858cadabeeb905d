package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class CheckOpenidResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * "1" when the third-party account already has a phone bound, "0" when not.
         */
        private String hasThird;

        public String getHasThird() {
            return hasThird;
        }
    }
}
