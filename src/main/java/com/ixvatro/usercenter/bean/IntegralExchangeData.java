/*
 * Holds an exchange code and an exchange URL and passes them between Android components as a
 * Parcelable.
 */
package com.ixvatro.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 兑换成功返回data
 */

public class IntegralExchangeData extends BaseResult implements Parcelable {
    private String exchangeCode;
    private String exchangeUrl;


    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getExchangeUrl() {
        return exchangeUrl;
    }

    public void setExchangeUrl(String exchangeUrl) {
        this.exchangeUrl = exchangeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these two fields are written, and the Parcel constructor reads them back in this
        // order. Nothing else this object holds, including anything inherited from BaseResult,
        // goes into the parcel.
        dest.writeString(this.exchangeCode);
        dest.writeString(this.exchangeUrl);
    }

    /**
     * Leaves both fields null until the setters fill them.
     */
    public IntegralExchangeData() {
    }

    protected IntegralExchangeData(Parcel in) {
        this.exchangeCode = in.readString();
        this.exchangeUrl = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<IntegralExchangeData> CREATOR = new Parcelable.Creator<IntegralExchangeData>() {
        @Override
        public IntegralExchangeData createFromParcel(Parcel source) {
            return new IntegralExchangeData(source);
        }

        @Override
        public IntegralExchangeData[] newArray(int size) {
            return new IntegralExchangeData[size];
        }
    };
}
