package com.ixvatro.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息：透传的JSON或厂商通道的启动参数，以及个推回执所需的任务、消息和动作ID
 */
public class PushData implements Parcelable {
    private String id;
    private String title;
    private String desc;
    private String pjCode;
    private String syscode;
    //个推回执动作ID，小于0时不回执
    private int gtActionId = -1;
    private String gtTaskId;
    private String gtMessageId;

    public PushData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPjCode() {
        return pjCode;
    }

    public void setPjCode(String pjCode) {
        this.pjCode = pjCode;
    }

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

    public int getGtActionId() {
        return gtActionId;
    }

    public void setGtActionId(int gtActionId) {
        this.gtActionId = gtActionId;
    }

    public String getGtTaskId() {
        return gtTaskId;
    }

    public void setGtTaskId(String gtTaskId) {
        this.gtTaskId = gtTaskId;
    }

    public String getGtMessageId() {
        return gtMessageId;
    }

    public void setGtMessageId(String gtMessageId) {
        this.gtMessageId = gtMessageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.pjCode);
        dest.writeString(this.syscode);
        dest.writeInt(this.gtActionId);
        dest.writeString(this.gtTaskId);
        dest.writeString(this.gtMessageId);
    }

    protected PushData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.pjCode = in.readString();
        this.syscode = in.readString();
        this.gtActionId = in.readInt();
        this.gtTaskId = in.readString();
        this.gtMessageId = in.readString();
    }

    public static final Parcelable.Creator<PushData> CREATOR = new Parcelable.Creator<PushData>() {
        @Override
        public PushData createFromParcel(Parcel source) {
            return new PushData(source);
        }

        @Override
        public PushData[] newArray(int size) {
            return new PushData[size];
        }
    };
}
