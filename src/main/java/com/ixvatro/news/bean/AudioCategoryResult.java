package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.io.Serializable;

/**
 * 音频首页: 推荐和分类两组, 每组为带栏目信息的文章列表.
 */
public class AudioCategoryResult extends BaseResult {
    private AudioCategory data;

    public AudioCategory getData() {
        return data;
    }

    public static class AudioCategory implements Serializable {
        private NewsGroup recommend;
        private NewsGroup category;

        public NewsGroup getRecommend() {
            return recommend;
        }

        public NewsGroup getCategory() {
            return category;
        }
    }
}
