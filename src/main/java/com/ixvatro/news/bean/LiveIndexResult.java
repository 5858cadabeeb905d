package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.Page;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播首页: 预告、直播中和回顾（带分页）.
 */
public class LiveIndexResult extends BaseResult {
    private LiveIndex data;

    public LiveIndex getData() {
        return data;
    }

    public static class LiveIndex implements Serializable {
        private ArrayList<NewsData> predictionList;
        private ArrayList<NewsData> livingList;
        private Review reviewQueryResult;

        public ArrayList<NewsData> getPredictionList() {
            return predictionList;
        }

        public ArrayList<NewsData> getLivingList() {
            return livingList;
        }

        public Review getReviewQueryResult() {
            return reviewQueryResult;
        }
    }

    public static class Review implements Serializable {
        private ArrayList<NewsData> list;
        private Page pager;

        public ArrayList<NewsData> getList() {
            return list;
        }

        public Page getPager() {
            return pager;
        }
    }
}
