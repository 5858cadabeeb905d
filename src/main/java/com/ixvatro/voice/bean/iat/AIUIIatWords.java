/*
 * Holds an int bg and a list of AIUIIatWord entries, matching one element of the ws array in the
 * sample JSON, and carries them through Android Parcels inside AIUIIatResult.
 */
package com.ixvatro.voice.bean.iat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AIUIIatWords implements Parcelable {
    /**
     * bg : 0
     * cw : [{"sc":0,"w":"嗯"}]
     */
    public static final Creator<AIUIIatWords> CREATOR = new Creator<AIUIIatWords>() {
        @Override
        public AIUIIatWords createFromParcel(Parcel in) {
            return new AIUIIatWords(in);
        }

        @Override
        public AIUIIatWords[] newArray(int size) {
            return new AIUIIatWords[size];
        }
    };
    private int bg;
    private ArrayList<AIUIIatWord> cw;

    /**
     * Reads bg then the list, in the order writeToParcel writes them. Each element is rebuilt by
     * AIUIIatWord.CREATOR, and a null cw round-trips as null.
     */
    protected AIUIIatWords(Parcel in) {
        bg = in.readInt();
        cw = in.createTypedArrayList(AIUIIatWord.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bg);
        dest.writeTypedList(cw);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public ArrayList<AIUIIatWord> getCw() {
        return cw;
    }

    public void setCw(ArrayList<AIUIIatWord> cw) {
        this.cw = cw;
    }
}
