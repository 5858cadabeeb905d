/*
 * Holds one page of a news feed as three NewsData lists (top, head and list), plus category menu
 * info, an item count and a request id. Gson fills it from a server reply, and it travels between
 * Android components as a Parcelable. Gson fills it and the Parcel constructor fills it. Each path
 * can leave fields null that a fresh instance would hold as empty lists.
 */
package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.CategoryInfo;

import java.util.ArrayList;

/**
 * 新闻
 */
public class NewsGroup implements Parcelable {

    /**
     * The lists start empty, so the getters return non-null on a fresh instance. A null passed to
     * a setter, or a null read back from a parcel, replaces the empty list.
     */
    private ArrayList<NewsData> top = new ArrayList<>();
    private ArrayList<NewsData> head = new ArrayList<>();
    private ArrayList<NewsData> list = new ArrayList<>();
    private CategoryInfo categoryInfo;//圈子头部分类菜单信息
    /**
     * Has no setter. It is set only by deserialization or by the Parcel constructor.
     */
    private int count;
    /**
     * Maps the JSON key "request_id" onto this camel-case field.
     */
    @SerializedName("request_id")
    private String requestId;

    /**
     * Gson can build instances through this no-argument constructor, so the empty-list
     * initializers above apply to keys the reply omits.
     */
    public NewsGroup() {

    }

    public ArrayList<NewsData> getTop() {
        return top;
    }

    public ArrayList<NewsData> getHead() {
        return head;
    }

    public ArrayList<NewsData> getList() {
        return list;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setList(ArrayList<NewsData> list) {
        this.list = list;
    }

    public void setHead(ArrayList<NewsData> head) {
        this.head = head;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: top, head, list, categoryInfo,
     * count, requestId. Reordering either side alone shifts every later read onto the wrong field.
     */
    protected NewsGroup(Parcel in) {
        // writeTypedList writes a marker for a null list, and createTypedArrayList then returns
        // null. A null list therefore comes back as null, not as an empty list.
        this.top = in.createTypedArrayList(NewsData.CREATOR);
        this.head = in.createTypedArrayList(NewsData.CREATOR);
        this.list = in.createTypedArrayList(NewsData.CREATOR);
        // writeParcelable stored the class name, and the CategoryInfo class loader lets
        // readParcelable resolve that name. A null categoryInfo is read back as null.
        this.categoryInfo = in.readParcelable(CategoryInfo.class.getClassLoader());
        this.count = in.readInt();
        this.requestId = in.readString();
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.top);
        dest.writeTypedList(this.head);
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.categoryInfo, flags);
        dest.writeInt(this.count);
        dest.writeString(this.requestId);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * serves typed arrays of the same class.
     */
    public static final Creator<NewsGroup> CREATOR = new Creator<NewsGroup>() {
        @Override
        public NewsGroup createFromParcel(Parcel source) {
            return new NewsGroup(source);
        }

        @Override
        public NewsGroup[] newArray(int size) {
            return new NewsGroup[size];
        }
    };

    public int getCount() {
        return count;
    }

}
