package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 问政附件: a local path before upload, the uploaded file's url and media id after.
 */
public class AttachmentInfo implements Parcelable {
    private String attachment;
    private String fileName;
    private String fileType;
    private String mediaId;

    public AttachmentInfo() {
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attachment);
        dest.writeString(this.fileName);
        dest.writeString(this.fileType);
        dest.writeString(this.mediaId);
    }

    protected AttachmentInfo(Parcel in) {
        this.attachment = in.readString();
        this.fileName = in.readString();
        this.fileType = in.readString();
        this.mediaId = in.readString();
    }

    public static final Creator<AttachmentInfo> CREATOR = new Creator<AttachmentInfo>() {
        @Override
        public AttachmentInfo createFromParcel(Parcel source) {
            return new AttachmentInfo(source);
        }

        @Override
        public AttachmentInfo[] newArray(int size) {
            return new AttachmentInfo[size];
        }
    };
}
