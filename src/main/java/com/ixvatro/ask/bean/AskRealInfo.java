package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提问人的真实信息.
 */
public class AskRealInfo implements Parcelable {
    private String realName;
    private String phone;

    public AskRealInfo() {
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.phone);
    }

    protected AskRealInfo(Parcel in) {
        this.realName = in.readString();
        this.phone = in.readString();
    }

    public static final Creator<AskRealInfo> CREATOR = new Creator<AskRealInfo>() {
        @Override
        public AskRealInfo createFromParcel(Parcel source) {
            return new AskRealInfo(source);
        }

        @Override
        public AskRealInfo[] newArray(int size) {
            return new AskRealInfo[size];
        }
    };
}
