/*
 * Collects event-tracking fields through chained setters and turns them into a string map for
 * reporting. The constructor pre-fills user id, ip, organization and application id, and any
 * setter may overwrite them. build() then writes every field into one map held by the builder,
 * adding comment, targetURL and videoUrl only when their conditions hold.
 */
package com.garlevel.tools.burying_point;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;

public class BuryingOptionBuilder {

    private String userid;
    private String organization;//   组织是部门名称
    private String age;
    private String sex;
    private String profession;
    private String ip;
    private String targetID;//    事件对应id 详情id或相关视频id
    private String targetURL;//    视频路径
    private String url;
    private String applicationID;//    应用标识，用于统计
    private String comment;//   评论内容
    private String videoUrl;// 视频路径
    /**
     * Owned by the builder and filled only by build(), so the returned map is this same instance.
     */
    private ArrayMap<String, String> properties = new ArrayMap<>();

    /**
     * Defaults are set here so callers only supply event-specific fields; userid stays null when
     * PublicValue.USER is null.
     */
    public BuryingOptionBuilder() {
        if (PublicValue.USER != null) {
            userid = String.valueOf(PublicValue.USER.getId());
        }
        ip = Tools.getLocalIpAddress();
        organization = "YOUR_ORGANIZATION_ID";
        applicationID = "YOUR_APPLICATION_ID";
    }


    public BuryingOptionBuilder setUserid(String userid) {
        this.userid = userid;
        return this;
    }


    public BuryingOptionBuilder setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public BuryingOptionBuilder setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public BuryingOptionBuilder setAge(String age) {
        this.age = age;
        return this;
    }

    public BuryingOptionBuilder setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public BuryingOptionBuilder setTargetID(String targetID) {
        this.targetID = targetID;
        return this;
    }

    public BuryingOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public BuryingOptionBuilder setOrganization(String organization) {
        this.organization = organization;
        return this;
    }

    public BuryingOptionBuilder setApplicationID(String applicationID) {
        this.applicationID = applicationID;
        return this;

    }

    public BuryingOptionBuilder setTargetURL(String targetURL) {
        this.targetURL = targetURL;
        return this;

    }

    /**
     * Unlike the other plain setters, this one rejects null or empty text with a RuntimeException,
     * so a stored comment is always non-empty.
     */
    public BuryingOptionBuilder setComment(String comment) {
        if (TextUtils.isEmpty(comment)) {
            throw new RuntimeException("comment can not be null");
        }
        this.comment = comment;
        return this;
    }

    /**
     * Same guard as setComment: null or empty input throws instead of being stored.
     */
    public BuryingOptionBuilder setVideoUrl(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            throw new RuntimeException("videoUrl can not be null");
        }
        this.videoUrl = videoUrl;
        return this;

    }

    /**
     * Each call writes into the same map and returns it, so calling twice overwrites the earlier
     * entries and hands back the same instance. Unset fields are stored with null values rather
     * than left out.
     */
    public ArrayMap<String, String> build() {
        properties.put("userid", userid);
        properties.put("sex", sex);
        properties.put("profession", profession);
        properties.put("age", age);
        properties.put("ip", ip);
        properties.put("targetID", targetID);
        properties.put("url", url);
        properties.put("organization", organization);
        properties.put("applicationID", applicationID);
        // targetURL is written only together with a comment; a builder given targetURL but no
        // comment drops it from the map.
        if (!TextUtils.isEmpty(comment)) {
            properties.put("targetURL", targetURL);
            properties.put("comment", comment);
        }
        // videoUrl is left out entirely unless setVideoUrl was called, since that setter never
        // stores empty text.
        if (!TextUtils.isEmpty(videoUrl)) {
            properties.put("videoUrl", videoUrl);
        }
        return properties;
    }
}
