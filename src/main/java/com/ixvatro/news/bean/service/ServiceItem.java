package com.ixvatro.news.bean.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务入口: type "0" 链接, "2" 爆料, "3" scheme, 其他按文章打开（articleId/articleType/sysCode）.
 */
public class ServiceItem implements Parcelable {
    private String name;
    private String iconUrl;
    private String type;
    private String redirectUrl;
    private String articleId;
    private String articleType;
    private String sysCode;

    public ServiceItem() {
    }

    protected ServiceItem(Parcel in) {
        name = in.readString();
        iconUrl = in.readString();
        type = in.readString();
        redirectUrl = in.readString();
        articleId = in.readString();
        articleType = in.readString();
        sysCode = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getType() {
        return type;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getSysCode() {
        return sysCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(type);
        dest.writeString(redirectUrl);
        dest.writeString(articleId);
        dest.writeString(articleType);
        dest.writeString(sysCode);
    }

    public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
        @Override
        public ServiceItem createFromParcel(Parcel source) {
            return new ServiceItem(source);
        }

        @Override
        public ServiceItem[] newArray(int size) {
            return new ServiceItem[size];
        }
    };
}
