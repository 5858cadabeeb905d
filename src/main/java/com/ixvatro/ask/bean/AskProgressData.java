/*
 * Holds a topic's id, name and two totals, all kept as strings, and carries them between
 * components as a Parcelable.
 */
package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 问政专题
 */
public class AskProgressData implements Parcelable {

    /**
     * 主键
     */
    private String id;
    /**
     * 回复数量
     */
    private String asTotal;
    /**
     * 留言数量
     */
    private String threadsTotal;
    /**
     * 热词
     */
    private String name;

    /**
     * 热词的位置
     */
    public int hotCurrentIndex ;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAsTotal() {
        return asTotal;
    }

    public void setAsTotal(String asTotal) {
        this.asTotal = asTotal;
    }

    public String getThreadsTotal() {
        return threadsTotal;
    }

    public void setThreadsTotal(String threadsTotal) {
        this.threadsTotal = threadsTotal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Zero means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, asTotal, threadsTotal and name in that order. hotCurrentIndex is left out and so
     * reads back as 0. AskProgressData(Parcel) must read the fields in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.asTotal);
        dest.writeString(this.threadsTotal);
        dest.writeString(this.name);
    }

    public AskProgressData() {
    }

    protected AskProgressData(Parcel in) {
        this.id = in.readString();
        this.asTotal = in.readString();
        this.threadsTotal = in.readString();
        this.name = in.readString();
    }

    /**
     * Android uses this to rebuild instances and typed arrays from a parcel.
     */
    public static final Parcelable.Creator<AskProgressData> CREATOR = new Parcelable.Creator<AskProgressData>() {
        @Override
        public AskProgressData createFromParcel(Parcel source) {
            return new AskProgressData(source);
        }

        @Override
        public AskProgressData[] newArray(int size) {
            return new AskProgressData[size];
        }
    };

    /**
     * Prints asTotal under the label replyCount and threadsTotal under messageCount;
     * hotCurrentIndex is not printed.
     */
    @Override
    public String toString() {
        return "AskProgressData{" +
                "id='" + id + '\'' +
                ", replyCount='" + asTotal + '\'' +
                ", messageCount='" + threadsTotal + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
