/*
 * Collects what a user enters before submitting a question and carries it between screens as a
 * Parcelable. The int selections start at -1 and keep that value until their setter runs. info and
 * the attachment list travel as nested Parcelables. writeToParcel and the Parcel constructor must
 * keep one shared field order.
 */
package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 问政提交
 */
public class AskSubmitInfo implements Parcelable {

    /**
     * Written with writeParcelable and read back with AskRealInfo's class loader; a null value
     * round-trips as null.
     */
    private AskRealInfo info;

    private int devicetype = 2;//设备类型（1:苹果 2：安卓）

    private int domainId = -1;//领域ID
    private int typeId = -1;//分类ID

    private String content;//内容

    private int fid = -1;// 机构ID

    private String mobile;//手机号

    //姓名
    private String nickName;
    //主题
    private String subject;
    //用户ID,
    private String userId;

    /**
     * Exposed through getAttachmentInfo and setAttachmentInfo rather than an imageList accessor,
     * but Gson still uses the field name imageList.
     */
    private ArrayList<AttachmentInfo> imageList;

    //所属地市
    private String cityStr = "";

    //所属分类
    private String typeStr;

    //所属领域
    private String domainStr;

    //所属职能部门
    private String govermentStr;

    private Integer subDomainId = null;


    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public int getDomainId() {
        return domainId;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }



    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored object itself, so changes made through it affect this instance.
     */
    public AskRealInfo getInfo() {
        return info;
    }

    public void setInfo(AskRealInfo info) {
        this.info = info;
    }

    public ArrayList<AttachmentInfo> getAttachmentInfo() {
        return imageList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setAttachmentInfo(ArrayList<AttachmentInfo> imageList) {
        this.imageList = imageList;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getDomainStr() {
        return domainStr;
    }

    public void setDomainStr(String domainStr) {
        this.domainStr = domainStr;
    }

    public String getGovermentStr() {
        return govermentStr;
    }

    public void setGovermentStr(String govermentStr) {
        this.govermentStr = govermentStr;
    }

    public AskSubmitInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: three ints, content, fid, four strings, info, the list, then
     * four display strings. AskSubmitInfo(Parcel) must read the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.devicetype);
        dest.writeInt(this.domainId);
        dest.writeInt(this.typeId);
        dest.writeString(this.content);
        dest.writeInt(this.fid);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeString(this.subject);
        dest.writeString(this.userId);
        dest.writeParcelable(this.info, flags);
        // writeTypedList accepts null, and createTypedArrayList then returns null, so a missing
        // list stays missing.
        dest.writeTypedList(this.imageList);
        dest.writeString(this.cityStr);
        dest.writeString(this.typeStr);
        dest.writeString(this.domainStr);
        dest.writeString(this.govermentStr);
    }

    /**
     * Field initialisers run before these reads, so each default, including -1 and the empty
     * cityStr, is replaced by the parcelled value.
     */
    protected AskSubmitInfo(Parcel in) {
        this.devicetype = in.readInt();
        this.domainId = in.readInt();
        this.typeId = in.readInt();
        this.content = in.readString();
        this.fid = in.readInt();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.subject = in.readString();
        this.userId = in.readString();
        this.info = in.readParcelable(AskRealInfo.class.getClassLoader());
        // Each element is rebuilt through AttachmentInfo.CREATOR.
        this.imageList = in.createTypedArrayList(AttachmentInfo.CREATOR);
        this.cityStr = in.readString();
        this.typeStr = in.readString();
        this.domainStr = in.readString();
        this.govermentStr = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<AskSubmitInfo> CREATOR = new Parcelable.Creator<AskSubmitInfo>() {
        @Override
        public AskSubmitInfo createFromParcel(Parcel source) {
            return new AskSubmitInfo(source);
        }

        @Override
        public AskSubmitInfo[] newArray(int size) {
            return new AskSubmitInfo[size];
        }
    };
}
