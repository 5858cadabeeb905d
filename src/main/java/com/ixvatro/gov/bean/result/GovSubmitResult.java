/*
 * Holds the outcome of a submitted letter: its id, title, review flag and opinion text. The three
 * status checks read only delFlag. As a Parcelable, it writes and reads its four own fields in
 * matching order.
 */
package com.ixvatro.gov.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class GovSubmitResult extends BaseResult implements Parcelable {
    /**
     * 信件ID
     */
    private int id;

    /**
     * 标题
     */
    private String name;

    /**
     * 区别审核成功和失败的标记
     * “0” 为成功
     * “1” 为失败
     * “9” 为待审核
     */
    private String delFlag;

    private String opinion;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getOpinion() {
        return opinion;
    }

    /**
     * Puts the literal first, so a null delFlag gives false instead of throwing. A flag such as
     * "2" matches none of the three checks, so all of them return false.
     */
    public boolean isCheckIng() {
        return "9".equals(delFlag);
    }

    public boolean isSuccess() {
        return "0".equals(delFlag);
    }

    public boolean isFailed() {
        return "1".equals(delFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the four fields declared here, in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.delFlag);
        dest.writeString(this.opinion);
    }

    public GovSubmitResult() {
    }

    protected GovSubmitResult(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.delFlag = in.readString();
        this.opinion = in.readString();
    }

    public static final Parcelable.Creator<GovSubmitResult> CREATOR = new Parcelable.Creator<GovSubmitResult>() {
        @Override
        public GovSubmitResult createFromParcel(Parcel source) {
            return new GovSubmitResult(source);
        }

        @Override
        public GovSubmitResult[] newArray(int size) {
            return new GovSubmitResult[size];
        }
    };
}
