package com.ixvatro.commonbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻关联的政务号: ID、名称、头像和简介.
 */
public class GovInfo implements Parcelable {
    private String id;
    private String name;
    private String logo;
    private String introduction;

    protected GovInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        logo = in.readString();
        introduction = in.readString();
    }

    public static final Creator<GovInfo> CREATOR = new Creator<GovInfo>() {
        @Override
        public GovInfo createFromParcel(Parcel in) {
            return new GovInfo(in);
        }

        @Override
        public GovInfo[] newArray(int size) {
            return new GovInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(introduction);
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

    public String getLogo() {
        return logo;
    }

    public String getIntroduction() {
        return introduction;
    }
}
