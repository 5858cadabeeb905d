package com.ixvatro.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 文章的媒体（音频、视频）：封面、说明、时长和资源列表
 */
public class MediaData implements Parcelable {
    private String description;
    private String image;
    private String times;
    private List<MediaInfo> resources;

    public MediaData() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public List<MediaInfo> getResources() {
        return resources;
    }

    public void setResources(List<MediaInfo> resources) {
        this.resources = resources;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.times);
        dest.writeTypedList(this.resources);
    }

    protected MediaData(Parcel in) {
        this.description = in.readString();
        this.image = in.readString();
        this.times = in.readString();
        this.resources = in.createTypedArrayList(MediaInfo.CREATOR);
    }

    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel source) {
            return new MediaData(source);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
}
