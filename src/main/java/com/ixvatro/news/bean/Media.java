package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章的媒体（视频、音频、图集、广告图）: 封面、时长（秒）和资源地址.
 */
public class Media implements Parcelable {
    private String description;
    private String image;
    private String realImage;
    private String times;
    private List<MediaInfo> resources = new ArrayList<>();

    public Media() {
    }

    protected Media(Parcel in) {
        description = in.readString();
        image = in.readString();
        realImage = in.readString();
        times = in.readString();
        resources = in.createTypedArrayList(MediaInfo.CREATOR);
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

    public String getRealImage() {
        return realImage;
    }

    public void setRealImage(String realImage) {
        this.realImage = realImage;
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
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(realImage);
        dest.writeString(times);
        dest.writeTypedList(resources);
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
