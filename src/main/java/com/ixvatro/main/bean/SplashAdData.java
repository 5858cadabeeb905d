/*
 * Splash advertisement record that carries ids, the link target, media URLs and a local video
 * cache path. It can be passed between components as a Parcelable or through Java serialization.
 * Every field starts as an empty string. writeToParcel and the Parcel constructor copy all twelve
 * fields in one fixed order, so a parcel round trip restores the same values.
 */
package com.ixvatro.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SplashAdData implements Parcelable, Serializable {

    /**
     * Fixed serialization version id; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5805705922804839800L;
    public static String TYPE_IMAGE = "image";
    public static String TYPE_VIDEO = "video";


    /**
     * Link type codes are strings, so compare them with equals against the linkType value rather
     * than as numbers.
     */
    public static final String LINK_TYPE_NEWS = "1";//跳转新闻
    public static final String LINK_TYPE_OUTTER_WEB = "2";//跳转外部网页
    public static final String LINK_TYPE_INNER_WEB = "3";//跳转内部网页
    public static final String LINK_TYPE_NOTHING = "0";//点击无响应

    //唯一标识
    private String id = "";
    //文章ID
    private String articleId = "";
    //文章类型
    private String articleType = "";
    //来源系统编码
    private String sysCode = "";
    //链接值
    private String linkValue = "";
    //链接类型
    private String linkType = "";
    //广告类型
    private String type = "";
    //广告位标题
    private String name = "";
    //展示时间
    private String showtimes = "";
    //广告图片
    private String imgUrl = "";
    //广告视频
    private String videoUrl = "";
    //记录视频广告本地缓存路径
    private String videoCachePath = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getLinkValue() {
        return linkValue;
    }


    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowtimes() {
        return showtimes;
    }

    public void setShowtimes(String showtimes) {
        this.showtimes = showtimes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The no-argument constructor leaves every field at its empty-string default.
     */
    public SplashAdData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order must mirror the read order in the Parcel constructor exactly; adding or
        // reordering a field on one side only shifts every later value into the wrong field. A
        // field a setter made null is written as null and read back as null, not as the empty
        // default.
        dest.writeString(this.id);
        dest.writeString(this.articleId);
        dest.writeString(this.articleType);
        dest.writeString(this.sysCode);
        dest.writeString(this.linkValue);
        dest.writeString(this.linkType);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.showtimes);
        dest.writeString(this.imgUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoCachePath);
    }

    /**
     * Rebuilds an instance by reading the twelve strings in the same order writeToParcel wrote
     * them; it is reached through CREATOR.
     */
    protected SplashAdData(Parcel in) {

        this.id = in.readString();
        this.articleId = in.readString();
        this.articleType = in.readString();
        this.sysCode = in.readString();
        this.linkValue = in.readString();
        this.linkType = in.readString();
        this.type = in.readString();
        this.name = in.readString();
        this.showtimes = in.readString();
        this.imgUrl = in.readString();
        this.videoUrl = in.readString();
        this.videoCachePath = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must keep
     * that name and stay public static final.
     */
    public static final Parcelable.Creator<SplashAdData> CREATOR = new Parcelable.Creator<SplashAdData>() {
        @Override
        public SplashAdData createFromParcel(Parcel source) {
            return new SplashAdData(source);
        }

        @Override
        public SplashAdData[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new SplashAdData[size];
        }
    };
}
