package com.ixvatro.gov.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 政务号入驻申请: the chosen type, the organisation's name, contact person, phone, WeChat, email,
 * the licence photo (a local path until uploaded, then its URL) and the applying user.
 */
public class GovSubmitInfo implements Parcelable {
    private String type;
    private String name;
    private String master;
    private String phone;
    private String wechat;
    private String email;
    private String attachment;
    private String userId;

    public GovSubmitInfo() {
    }

    protected GovSubmitInfo(Parcel in) {
        type = in.readString();
        name = in.readString();
        master = in.readString();
        phone = in.readString();
        wechat = in.readString();
        email = in.readString();
        attachment = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(master);
        dest.writeString(phone);
        dest.writeString(wechat);
        dest.writeString(email);
        dest.writeString(attachment);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GovSubmitInfo> CREATOR = new Creator<GovSubmitInfo>() {
        @Override
        public GovSubmitInfo createFromParcel(Parcel in) {
            return new GovSubmitInfo(in);
        }

        @Override
        public GovSubmitInfo[] newArray(int size) {
            return new GovSubmitInfo[size];
        }
    };

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
