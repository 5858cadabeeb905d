/*
 * Models one newspaper page: Gson fills the page number, page name, period number, picture and
 * article list from camelCase JSON keys into snake_case fields. packageItems has no annotation and
 * a setter, so callers can also group the articles into PaperPackageItemData rows after parsing.
 * The page is passed between Android components as a Parcelable, and nested lists are handed to
 * the CREATORs of the item classes. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order.
 */
package com.ixvatro.paper.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaperData implements Parcelable {

    /**
     * Has no setter or annotation, so only Gson (key "shareUrl") or the Parcel constructor ever
     * assign it.
     */
    private String shareUrl;

    /**
     * Pads a one-character page number to two characters, e.g. "3" becomes "03"; "12", empty and
     * null values come back unchanged.
     */
    public String getPageNum() {
        if (!TextUtils.isEmpty(page_num) && page_num.length() == 1) {
            return "0" + page_num;
        }
        return page_num;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    @SerializedName("pageNum")
    private String page_num;

    public String getPageName() {
        return page_name;
    }

    @SerializedName("pageName")
    private String page_name;

    public String getPeriodNum() {
        return period_num;
    }

    @SerializedName("periodNum")
    private String period_num;

    public String getPagePic() {
        return page_pic;
    }

    @SerializedName("pagePic")
    private String page_pic;

    public ArrayList<PaperItemData> getItems() {
        return items;
    }

    @SerializedName("paperItemList")
    private ArrayList<PaperItemData> items;

    public ArrayList<PaperPackageItemData> getPackageItems() {
        return packageItems;
    }

    public void setPackageItems(ArrayList<PaperPackageItemData> packageItems) {
        this.packageItems = packageItems;
    }

    /**
     * Gson maps this to a "packageItems" key if one is present; otherwise it stays null until
     * setPackageItems is called.
     */
    private ArrayList<PaperPackageItemData> packageItems;

    public PaperData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly; a
        // field added in one place must be added at the same position in the other.
        dest.writeString(this.shareUrl);
        dest.writeString(this.page_num);
        dest.writeString(this.page_name);
        dest.writeString(this.period_num);
        dest.writeString(this.page_pic);
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.packageItems);
    }

    protected PaperData(Parcel in) {
        this.shareUrl = in.readString();
        this.page_num = in.readString();
        this.page_name = in.readString();
        this.period_num = in.readString();
        this.page_pic = in.readString();
        // A null list written by writeTypedList is read back as null, so both items and
        // packageItems can be null after unparceling.
        this.items = in.createTypedArrayList(PaperItemData.CREATOR);
        this.packageItems = in.createTypedArrayList(PaperPackageItemData.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild a PaperData from a parcel; newArray serves
     * typed array reads.
     */
    public static final Creator<PaperData> CREATOR = new Creator<PaperData>() {
        @Override
        public PaperData createFromParcel(Parcel source) {
            return new PaperData(source);
        }

        @Override
        public PaperData[] newArray(int size) {
            return new PaperData[size];
        }
    };
}
