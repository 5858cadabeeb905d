package com.ixvatro.share;

import java.util.HashMap;

/**
 * 分享内容
 */
public interface IShare {

    String getImageUrl();

    String getImagePath();

    String getMusicUrl();

    String getVideoUrl();

    String getTitle();

    String getText();

    String getUrl();

    String getShareType();

    String getFrom();

    HashMap<String, Object> getParams();

    String getArticleId();

    String getRecReuestId();

    String getSysCode();
}
