/*
 * Describes one news article in a government channel: its ids, display text, source, image and
 * column type. It moves between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same ten fields in the same order, two ints first and then eight
 * strings.
 */
package com.ixvatro.gov.bean.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class GovNews implements Parcelable {
    /**
     * 频道ID
     */
    private int categoryId;
    /**
     * 文章ID
     */
    private int articleId;


    private String listTitle;
    /**
     * 标签
     */
    private String tags;
    /**
     * 来源
     */
    private String copyfrom;
    /**
     * 图片地址
     */
    private String image;

    private String date;

    /**
     * 微政务ID
     */
    private String sysCode;

    /**
     * 政府 机构
     */
    private String type;

    /**
     * 栏目类型
     * 0:普通列表
     * 1:专题列表
     */
    private String viewType;

    public GovNews() {
    }


    /**
     * The order must mirror writeToParcel. categoryId and articleId travel as ints, so an id that
     * was never set arrives as 0.
     */
    protected GovNews(Parcel in) {
        categoryId = in.readInt();
        articleId = in.readInt();
        listTitle = in.readString();
        tags = in.readString();
        copyfrom = in.readString();
        image = in.readString();
        date = in.readString();
        sysCode = in.readString();
        type = in.readString();
        viewType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeInt(articleId);
        dest.writeString(listTitle);
        dest.writeString(tags);
        dest.writeString(copyfrom);
        dest.writeString(image);
        dest.writeString(date);
        dest.writeString(sysCode);
        dest.writeString(type);
        dest.writeString(viewType);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor when Android unpacks them.
     */
    public static final Creator<GovNews> CREATOR = new Creator<GovNews>() {
        @Override
        public GovNews createFromParcel(Parcel in) {
            return new GovNews(in);
        }

        @Override
        public GovNews[] newArray(int size) {
            return new GovNews[size];
        }
    };
}
