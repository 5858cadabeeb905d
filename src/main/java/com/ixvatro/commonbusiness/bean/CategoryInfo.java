package com.ixvatro.commonbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 所属栏目信息: 栏目ID、名称、图标和简介.
 */
public class CategoryInfo implements Parcelable {
    private String id;
    private String name;
    private String image;
    private String description;

    public CategoryInfo() {
    }

    public CategoryInfo(String name) {
        this.name = name;
    }

    protected CategoryInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        description = in.readString();
    }

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
