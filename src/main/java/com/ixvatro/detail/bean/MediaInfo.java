package com.ixvatro.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体资源：地址、大小、编码
 */
public class MediaInfo implements Parcelable {
    private String url;
    private String size;
    private String enctype;

    public MediaInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.size);
        dest.writeString(this.enctype);
    }

    protected MediaInfo(Parcel in) {
        this.url = in.readString();
        this.size = in.readString();
        this.enctype = in.readString();
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
