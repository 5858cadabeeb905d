/*
 * Wraps a single Oauth object so it can travel as a Parcelable.
 */
package com.ixvatro.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OauthData implements Parcelable {

    private Oauth oauth;

    protected OauthData(Parcel in) {
        // Uses Oauth's class loader so the nested Parcelable can be instantiated; this read
        // mirrors writeParcelable in writeToParcel.
        oauth = in.readParcelable(Oauth.class.getClassLoader());
    }

    public static final Creator<OauthData> CREATOR = new Creator<OauthData>() {
        @Override
        public OauthData createFromParcel(Parcel in) {
            return new OauthData(in);
        }

        @Override
        public OauthData[] newArray(int size) {
            return new OauthData[size];
        }
    };

    public Oauth getOauth() {
        return oauth;
    }

    public void setOauth(Oauth oauth) {
        this.oauth = oauth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates to Oauth's own parceling and passes flags through; a null oauth is restored as
        // null.
        dest.writeParcelable(oauth, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
