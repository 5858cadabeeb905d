/*
 * Holds one int sc and one string w, matching an entry of the cw array in the sample JSON, and
 * carries them through Android Parcels.
 */
package com.ixvatro.voice.bean.iat;

import android.os.Parcel;
import android.os.Parcelable;

public class AIUIIatWord implements Parcelable {
    /**
     * sc : 0
     * w : 嗯
     */
    public static final Creator<AIUIIatWord> CREATOR = new Creator<AIUIIatWord>() {
        @Override
        public AIUIIatWord createFromParcel(Parcel in) {
            return new AIUIIatWord(in);
        }

        @Override
        public AIUIIatWord[] newArray(int size) {
            return new AIUIIatWord[size];
        }
    };
    private int sc;
    private String w;

    /**
     * Reads sc then w, the same order writeToParcel writes them; changing one side alone garbles
     * both fields, and a null w round-trips as null.
     */
    protected AIUIIatWord(Parcel in) {
        sc = in.readInt();
        w = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sc);
        dest.writeString(w);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSc() {
        return sc;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }
}
