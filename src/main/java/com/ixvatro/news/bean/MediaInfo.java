package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体资源: 一个媒体的一种地址（url、编码、大小）.
 */
public class MediaInfo implements Parcelable {
    private String url;
    private String enctype;
    private long size;

    public MediaInfo() {
    }

    protected MediaInfo(Parcel in) {
        url = in.readString();
        enctype = in.readString();
        size = in.readLong();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(enctype);
        dest.writeLong(size);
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
