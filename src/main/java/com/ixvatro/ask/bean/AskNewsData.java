/*
 * Holds one question entry that Gson fills from JSON and that moves between Android components as
 * a Parcelable. The subject and id getters prefer listTitle and threadsId when those are
 * non-empty, so payloads with either set of fields can share the class. writeToParcel and the
 * Parcel constructor must keep the same field order, and hotIndex is left out of the parcel.
 */
package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 问政数据
 */
public class AskNewsData implements Parcelable {

    /**
     * Gson reads the JSON key createTime into this field; the other fields map by their own names.
     */
    @SerializedName("createTime")
    private String questionTime;
    private String nickName;
    private String subject;
    private String content;
    private String asOrgName;
    private String asContent;
    private String asDateline;
    private int handleState;
    private int  threadState;/** 处理状态 */
    private String id;
    /**
     * Gson builds instances through the no-arg constructor, so type and sysCode stay "threads"
     * when the JSON omits them, but a parcel that carried null overwrites them with null.
     */
    private String type = "threads";
    private String sysCode = "threads";

    /**长图分享的地址*/
    private String shareUrl;

    private String imageUrl;

    //图片地址
    private String image;

    //跳转地址类型
    private String redirectType;
    //跳转地址 webUrl
    private String redirectUrl;

    private String listTitle;

    private String threadsId;

    /**
     * Defaults are false and true, and unparcelling restores each one from a single byte.
     */
    private boolean isOnlyWifi = false;//是否仅Wifi
    private boolean imgMode = true; //是否无图模式

    //关注提问相关参数
    private int lastThreadsTotal;
    private int lastAsTotal;
    private int threadsTotal;
    private int asTotal;

    /**
     * Public and not written by writeToParcel, so it comes back as 0 after a parcel round trip.
     */
    public int hotIndex;//热点排名

    public AskNewsData() {
    }

    /**
     * No setter exists, so asDateline is filled only by Gson or the Parcel constructor.
     */
    public String getAsDateline() {
        return asDateline;
    }

    /**
     * Like asDateline, threadState has no setter and is filled only by Gson or unparcelling.
     */
    public int getThreadState() {
        return threadState;
    }



    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns listTitle when it is non-null and non-empty, otherwise subject. With listTitle ""
     * and subject "Road repair" the result is "Road repair", and while listTitle is set,
     * setSubject has no visible effect.
     */
    public String getSubject() {
        if (!TextUtils.isEmpty(listTitle)) {
            return listTitle;
        } else {
            return subject;
        }
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAsOrgName() {
        return asOrgName;
    }

    public void setAsOrgName(String asOrgName) {
        this.asOrgName = asOrgName;
    }

    public String getAsContent() {
        return asContent;
    }

    public void setAsContent(String asContent) {
        this.asContent = asContent;
    }

    public int getHandleState() {
        return handleState;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    /**
     * Returns threadsId when it is non-empty, else id. With threadsId "42" and id "7" it returns
     * "42", so setId has no visible effect while threadsId is set.
     */
    public String getId() {
        if (!TextUtils.isEmpty(threadsId)) {
            return threadsId;
        } else {
            return id;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public boolean isOnlyWifi() {
        return isOnlyWifi;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        isOnlyWifi = onlyWifi;
    }

    public boolean isImgMode() {
        return imgMode;
    }

    public void setImgMode(boolean imgMode) {
        this.imgMode = imgMode;
    }

    public int getLastThreadsTotal() {
        return lastThreadsTotal;
    }

    public void setLastThreadsTotal(int lastThreadsTotal) {
        this.lastThreadsTotal = lastThreadsTotal;
    }

    public int getLastAsTotal() {
        return lastAsTotal;
    }

    public void setLastAsTotal(int lastAsTotal) {
        this.lastAsTotal = lastAsTotal;
    }

    public int getThreadsTotal() {
        return threadsTotal;
    }

    public void setThreadsTotal(int threadsTotal) {
        this.threadsTotal = threadsTotal;
    }

    public int getAsTotal() {
        return asTotal;
    }

    public void setAsTotal(int asTotal) {
        this.asTotal = asTotal;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format. Any field added or moved must change at the same spot
     * in AskNewsData(Parcel), or every later read shifts onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.subject);
        dest.writeString(this.content);
        dest.writeString(this.asOrgName);
        dest.writeString(this.asContent);
        dest.writeInt(this.handleState);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.sysCode);
        dest.writeString(this.shareUrl);
        dest.writeString(this.questionTime);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.threadState);
        dest.writeString(this.threadsId);
        dest.writeString(this.listTitle);
        dest.writeString(this.image);
        dest.writeString(this.redirectType);
        dest.writeString(this.redirectUrl);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isOnlyWifi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.imgMode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lastThreadsTotal);
        dest.writeInt(this.lastAsTotal);
        dest.writeInt(this.threadsTotal);
        dest.writeInt(this.asTotal);
        dest.writeString(this.asDateline);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The field initialisers run
     * first, and then every value, null included, is replaced from the parcel.
     */
    protected AskNewsData(Parcel in) {
        this.nickName = in.readString();
        this.subject = in.readString();
        this.content = in.readString();
        this.asOrgName = in.readString();
        this.asContent = in.readString();
        this.handleState = in.readInt();
        this.id = in.readString();
        this.type = in.readString();
        this.sysCode = in.readString();
        this.shareUrl = in.readString();
        this.questionTime = in.readString();
        this.imageUrl = in.readString();
        this.threadState = in.readInt();
        this.threadsId = in.readString();
        this.listTitle = in.readString();
        this.image = in.readString();
        this.redirectType = in.readString();
        this.redirectUrl = in.readString();
        // Any non-zero byte reads as true.
        this.isOnlyWifi = in.readByte() != 0;
        this.imgMode = in.readByte() != 0;
        this.lastThreadsTotal = in.readInt();
        this.lastAsTotal = in.readInt();
        this.threadsTotal = in.readInt();
        this.asTotal = in.readInt();
        this.asDateline = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<AskNewsData> CREATOR = new Parcelable.Creator<AskNewsData>() {
        @Override
        public AskNewsData createFromParcel(Parcel source) {
            return new AskNewsData(source);
        }

        @Override
        public AskNewsData[] newArray(int size) {
            return new AskNewsData[size];
        }
    };
}
