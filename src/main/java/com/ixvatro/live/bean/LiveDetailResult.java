package com.ixvatro.live.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.io.Serializable;

/**
 * 直播详情: 标题、状态 (1 预告, 2 直播中, 3 回顾)、开始时间、封面和直播流.
 */
public class LiveDetailResult extends BaseResult {
    private LiveDetail data;

    public LiveDetail getData() {
        return data;
    }

    public static class LiveDetail implements Serializable {
        private String articleId;
        private String title;
        private String description;
        private String liveStatus;
        private String beginTime;
        private String liveImage;
        private String liveVideo;
        private String shareUrl;
        private int hits;

        public String getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getLiveImage() {
            return liveImage;
        }

        public String getLiveVideo() {
            return liveVideo;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getHits() {
            return hits;
        }
    }
}
