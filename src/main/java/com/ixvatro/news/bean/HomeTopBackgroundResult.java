package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.io.Serializable;

/**
 * 首页顶部背景: 背景图和底色.
 */
public class HomeTopBackgroundResult extends BaseResult {
    private Background data;

    public Background getData() {
        return data;
    }

    public static class Background implements Serializable {
        private String imgUrl;
        private String backColor;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBackColor() {
            return backColor;
        }
    }
}
