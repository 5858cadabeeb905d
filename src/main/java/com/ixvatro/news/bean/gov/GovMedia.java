package com.ixvatro.news.bean.gov;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 政务文章的媒体: 地址在 image 中, 时长、编码和文件大小.
 */
public class GovMedia implements Parcelable {
    private String description;
    private String image;
    private String times;
    private String encodeType;
    private String filesize;

    public GovMedia() {
    }

    protected GovMedia(Parcel in) {
        description = in.readString();
        image = in.readString();
        times = in.readString();
        encodeType = in.readString();
        filesize = in.readString();
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getTimes() {
        return times;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public String getFilesize() {
        return filesize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(times);
        dest.writeString(encodeType);
        dest.writeString(filesize);
    }

    public static final Creator<GovMedia> CREATOR = new Creator<GovMedia>() {
        @Override
        public GovMedia createFromParcel(Parcel source) {
            return new GovMedia(source);
        }

        @Override
        public GovMedia[] newArray(int size) {
            return new GovMedia[size];
        }
    };
}
