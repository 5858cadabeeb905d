package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索热词.
 */
public class KeyWord implements Parcelable {
    private String title;

    public KeyWord() {
    }

    protected KeyWord(Parcel in) {
        title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public static final Creator<KeyWord> CREATOR = new Creator<KeyWord>() {
        @Override
        public KeyWord createFromParcel(Parcel source) {
            return new KeyWord(source);
        }

        @Override
        public KeyWord[] newArray(int size) {
            return new KeyWord[size];
        }
    };
}
