/*
 * Carries the content of one share request (media locations, title, text, link, share type,
 * article and source identifiers, and a free-form extra map) and moves it between Android
 * components as a Parcelable. Instances are assembled through the nested Builder, whose build()
 * copies each field's current value into a new ShareParams. The values are read back through the
 * IShare getters, and some fields can be changed afterwards through setters. writeToParcel and the
 * Parcel constructor visit the fields in the same order and end with the params map, so a new
 * field must be added at the same position in both.
 */
package com.ixvatro.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 分享参数
 */
public class ShareParams implements IShare, Parcelable {
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 图片路径
     */
    private String imagePath;
    /**
     * 音频地址
     */
    private String musicUrl;
    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 分享标题
     */
    private String title;
    /**
     * 分享文本
     */
    private String text;
    /**
     * 分享链接
     */
    private String url;
    /**
     * 分享类型
     */
    private String shareType;
    /**
     * 分享文章ID
     */
    private String articleId;
    /**
     * 分享文章推荐请求ID
     */
    private String recRequestId;
    /**
     * 分享文章所属系统ID
     */
    private String sysCode;
    /**
     * 分享来源
     */
    private String from;
    /**
     * 分享所需要的其他参数
     */
    private HashMap<String, Object> params;

    /**
     * 分享类型为图片
     */
    public static final String SHARE_TYPE_IMAGE = "image";
    /**
     * 分享类型为文本
     */
    public static final String SHARE_TYPE_TEXT = "text";
    /**
     * 分享类型为音频
     */
    public static final String SHARE_TYPE_MUSCI = "music";
    /**
     * 分享类型为视频
     */
    public static final String SHARE_TYPE_VIDEO = "video";
    /**
     * 分享类型为网页
     */
    public static final String SHARE_TYPE_WEB = "web";

    /**
     * Copies each Builder field as is, with no validation or defaults, so a field the builder
     * never set stays null. params is the same HashMap instance the builder holds, so later
     * changes to that map show up here too.
     */
    public ShareParams(Builder builder) {
        imageUrl = builder.imageUrl;
        imagePath = builder.imagePath;
        musicUrl = builder.musicUrl;
        videoUrl = builder.videoUrl;
        title = builder.title;
        url = builder.url;
        shareType = builder.shareType;
        text = builder.text;
        articleId = builder.articleId;
        recRequestId = builder.recRequestId;
        sysCode = builder.sysCode;
        from = builder.from;
        params = builder.params;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public String getMusicUrl() {
        return musicUrl;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getShareType() {
        return shareType;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // Returns the internal map itself, so a caller that modifies it changes this object's
        // state.
        return params;
    }

    /**
     * Unlike the Builder setters, these mutate an already built instance, so every holder of this
     * ShareParams sees the change.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    @Override
    public String getArticleId() {
        return articleId;
    }

    /**
     * recRequestId, sysCode and from can only be set through the Builder or restored from a
     * Parcel; this class has no setters for them.
     */
    @Override
    public String getRecReuestId() {
        return recRequestId;
    }

    @Override
    public String getSysCode() {
        return sysCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes twelve strings in a fixed order, followed by the map. The Parcel constructor
        // reads them in exactly this order, so reordering either side shifts values into the wrong
        // fields.
        dest.writeString(this.imageUrl);
        dest.writeString(this.imagePath);
        dest.writeString(this.musicUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.shareType);
        dest.writeString(this.articleId);
        dest.writeString(this.recRequestId);
        dest.writeString(this.sysCode);
        dest.writeString(this.from);
        // writeSerializable serializes the whole map, so every value stored in params must be
        // Serializable or the write throws a runtime exception.
        dest.writeSerializable(this.params);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel; CREATOR calls this
     * constructor.
     */
    protected ShareParams(Parcel in) {
        this.imageUrl = in.readString();
        this.imagePath = in.readString();
        this.musicUrl = in.readString();
        this.videoUrl = in.readString();
        this.title = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.shareType = in.readString();
        this.articleId = in.readString();
        this.recRequestId = in.readString();
        this.sysCode = in.readString();
        this.from = in.readString();
        // The cast is unchecked; it holds as long as the parcel was written by writeToParcel.
        this.params = (HashMap<String, Object>) in.readSerializable();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel ShareParams, for example from
     * an Intent extra. newArray only allocates an array of nulls.
     */
    public static final Creator<ShareParams> CREATOR = new Creator<ShareParams>() {
        @Override
        public ShareParams createFromParcel(Parcel source) {
            return new ShareParams(source);
        }

        @Override
        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }
    };

    /**
     * Each setter returns this for chaining, and all fields start null. build() may be called more
     * than once, and each call produces a new ShareParams from the current values.
     */
    public static final class Builder {
        private String imageUrl;
        private String imagePath;
        private String musicUrl;
        private String videoUrl;
        private String title;
        private String text;
        private String url;
        private String shareType;
        private String articleId;
        private String recRequestId;
        private String sysCode;
        // 分享来源
        private String from;
        private HashMap<String, Object> params;

        public Builder() {
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setSysCode(String sysCode) {
            this.sysCode = sysCode;
            return this;
        }

        public Builder setRecRequestId(String recRequestId) {
            this.recRequestId = recRequestId;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setArticleId(String articleId) {
            this.articleId = articleId;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setShareType(String shareType) {
            this.shareType = shareType;
            return this;
        }

        /**
         * Stores the map reference, not a copy, so every ShareParams built afterwards shares this
         * map.
         */
        public Builder setParams(HashMap<String, Object> params) {
            this.params = params;
            return this;
        }

        public ShareParams build() {
            return new ShareParams(this);
        }
    }
}
