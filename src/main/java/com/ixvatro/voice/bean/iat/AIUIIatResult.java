/*
 * Mirrors a JSON result object shaped like the sample in the field comment and carries it through
 * Android Parcels. Its ws list holds AIUIIatWords, each of which holds AIUIIatWord entries, so a
 * whole result parcels as one nested tree.
 */
package com.ixvatro.voice.bean.iat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AIUIIatResult  implements Parcelable {

    /**
     * sn : 1
     * ls : false
     * bg : 0
     * ed : 0
     * ws : [{"bg":0,"cw":[{"sc":0,"w":"嗯"}]},{"bg":0,"cw":[{"sc":0,"w":"我"}]},{"bg":0,"cw":[{"sc":0,"w":"在"}]},{"bg":0,"cw":[{"sc":0,"w":"读"}]},{"bg":0,"cw":[{"sc":0,"w":"呢嗯我在读"}]}]
     */
    public static final Creator<AIUIIatResult> CREATOR = new Creator<AIUIIatResult>() {
        @Override
        public AIUIIatResult createFromParcel(Parcel in) {
            return new AIUIIatResult(in);
        }

        @Override
        public AIUIIatResult[] newArray(int size) {
            return new AIUIIatResult[size];
        }
    };
    private int sn;
    private boolean ls;
    private int bg;
    private int ed;
    private ArrayList<AIUIIatWords> ws;


    /**
     * Reads fields in exactly the order writeToParcel writes them: sn, ls as one byte, bg, ed,
     * then the list. Changing either side alone misreads every later field.
     */
    protected AIUIIatResult(Parcel in) {
        sn = in.readInt();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        ls = in.readByte() != 0;
        bg = in.readInt();
        ed = in.readInt();
        // Each element is rebuilt by AIUIIatWords.CREATOR, and a null list written by
        // writeTypedList reads back as null, not as an empty list.
        ws = in.createTypedArrayList(AIUIIatWords.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sn);
        dest.writeByte((byte) (ls ? 1 : 0));
        dest.writeInt(bg);
        dest.writeInt(ed);
        dest.writeTypedList(ws);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public boolean isLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getEd() {
        return ed;
    }

    public void setEd(int ed) {
        this.ed = ed;
    }

    public ArrayList<AIUIIatWords> getWs() {
        return ws;
    }

    public void setWs(ArrayList<AIUIIatWords> ws) {
        this.ws = ws;
    }
}
