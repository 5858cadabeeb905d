/*
 * Groups a list of PaperItemData with the page number, page name, period number and a view type.
 * None of its fields are annotated and each has a setter, so instances can be built and filled in
 * code. It is Parcelable; PaperData reads lists of it through its CREATOR.
 */
package com.ixvatro.paper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaperPackageItemData implements Parcelable {

    /**
     * Four label constants for title and item kinds; nothing in this class checks view_type
     * against them.
     */
    public static final String TYPE_TITLE_1 = "title_1";
    public static final String TYPE_TITLE_2 = "title_2";

    public static final String TYPE_ITEM_1 = "item_1";
    public static final String TYPE_ITEM_2 = "item_2";

    public ArrayList<PaperItemData> getList() {
        return list;
    }

    public void setList(ArrayList<PaperItemData> list) {
        this.list = list;
    }

    public String getView_type() {
        return view_type;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

    public String getPage_num() {
        return page_num;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    private ArrayList<PaperItemData> list;

    private String view_type;

    private String page_num;

    private String page_name;

    private String period_num;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested list comes first and the four strings follow; the Parcel constructor reads
        // them back in this same order.
        dest.writeTypedList(this.list);
        dest.writeString(this.view_type);
        dest.writeString(this.page_num);
        dest.writeString(this.page_name);
        dest.writeString(this.period_num);
    }

    public PaperPackageItemData() {
    }

    protected PaperPackageItemData(Parcel in) {
        // Nested items are rebuilt through PaperItemData.CREATOR, so that class's own field order
        // governs this part of the stream.
        this.list = in.createTypedArrayList(PaperItemData.CREATOR);
        this.view_type = in.readString();
        this.page_num = in.readString();
        this.page_name = in.readString();
        this.period_num = in.readString();
    }

    public static final Parcelable.Creator<PaperPackageItemData> CREATOR = new Parcelable.Creator<PaperPackageItemData>() {
        @Override
        public PaperPackageItemData createFromParcel(Parcel source) {
            return new PaperPackageItemData(source);
        }

        @Override
        public PaperPackageItemData[] newArray(int size) {
            return new PaperPackageItemData[size];
        }
    };
}
