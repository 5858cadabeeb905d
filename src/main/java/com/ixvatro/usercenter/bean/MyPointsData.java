package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

public class MyPointsData extends BaseResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String score;
        /**
         * The rules text shown by the rule dialog.
         */
        private String scoreDesc;
        private List<DailyListBean> dailyList;

        public String getScore() {
            return score;
        }

        public String getScoreDesc() {
            return scoreDesc;
        }

        public List<DailyListBean> getDailyList() {
            return dailyList;
        }

        /**
         * One task with today's count: number done of numberLimit.
         */
        public static class DailyListBean {
            private String name;
            private String scoreStr;
            private String number;
            private String numberLimit;

            public String getName() {
                return name;
            }

            public String getScoreStr() {
                return scoreStr;
            }

            public String getNumber() {
                return number;
            }

            public String getNumberLimit() {
                return numberLimit;
            }
        }
    }
}
