package com.ixvatro.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The token block of a login or refresh answer; serializable with the account (UserData) that holds it.
 */
public class Oauth implements Parcelable, Serializable {
    private String access_token;
    private String refresh_token;
    private int expires_in;

    public Oauth() {
    }

    protected Oauth(Parcel in) {
        access_token = in.readString();
        refresh_token = in.readString();
        expires_in = in.readInt();
    }

    public static final Creator<Oauth> CREATOR = new Creator<Oauth>() {
        @Override
        public Oauth createFromParcel(Parcel in) {
            return new Oauth(in);
        }

        @Override
        public Oauth[] newArray(int size) {
            return new Oauth[size];
        }
    };

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access_token);
        dest.writeString(refresh_token);
        dest.writeInt(expires_in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
