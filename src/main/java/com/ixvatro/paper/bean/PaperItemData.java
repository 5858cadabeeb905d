/*
 * Models one article on a newspaper page. Gson fills most fields from camelCase keys into
 * snake_case fields, and setters let callers patch the title, content, images and counts after
 * parsing. It is Parcelable so that article lists inside PaperData and PaperPackageItemData can
 * travel between Android components. Seventeen fields are written and read in one fixed sequence.
 */
package com.ixvatro.paper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaperItemData implements Parcelable{

    
    /**
     * points and id have no SerializedName, so Gson reads them from JSON keys spelled exactly
     * "points" and "id".
     */
    private String points;
    private String id;
    public String getPoints() {
        return points;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRowNum() {
        return row_num;
    }
    @SerializedName("rowNum")
    private String row_num;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
    public String getCategoryId() {
        return category_id;
    }
    @SerializedName("categoryId")
    private String category_id;
    public String getTitle_style() {
        return title_style;
    }
    /**
     * Unlike its annotated neighbours, this has no SerializedName, so Gson reads it from the key
     * "title_style" as spelled; the same holds for comment_count.
     */
    private String title_style;
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    private String description;
    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }
    private String authors;
    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }
    private String copyfrom;
    public String getNewsTimestamp() {
        return news_timestamp;
    }
    @SerializedName("newsTimestamp")
    private String news_timestamp;
    public String getNewsDatetime() {
        return news_datetime;
    }
    @SerializedName("newsDatetime")
    private String news_datetime;

    public String getNewsLink() {
        return news_link;
    }
    @SerializedName("newsLink")
    private String news_link;

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    private String comment_count;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    public ArrayList<String> getImage() {
        return image;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    /**
     * A list of strings; it is parceled with writeStringList and rebuilt with
     * createStringArrayList, so a null list comes back as null.
     */
    private ArrayList<String> image;

    public String getViewType() {
        return view_type;
    }
    @SerializedName("viewType")
    private String view_type;

    public String getSysCode() {
        return sysCode;
    }

    /**
     * The initializer runs in every constructor, including the no-arg one Gson uses, so "paper"
     * remains unless the JSON carries a sysCode key. The Parcel constructor then overwrites it
     * with whatever value was written.
     */
    private String sysCode = "paper";

    public PaperItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must mirror the Parcel constructor field for field; a mismatch shifts
        // every later value into the wrong field.
        dest.writeString(this.points);
        dest.writeString(this.id);
        dest.writeString(this.row_num);
        dest.writeString(this.title);
        dest.writeString(this.category_id);
        dest.writeString(this.title_style);
        dest.writeString(this.description);
        dest.writeString(this.authors);
        dest.writeString(this.copyfrom);
        dest.writeString(this.news_timestamp);
        dest.writeString(this.news_datetime);
        dest.writeString(this.news_link);
        dest.writeString(this.comment_count);
        dest.writeString(this.content);
        dest.writeStringList(this.image);
        dest.writeString(this.view_type);
        dest.writeString(this.sysCode);
    }

    protected PaperItemData(Parcel in) {
        this.points = in.readString();
        this.id = in.readString();
        this.row_num = in.readString();
        this.title = in.readString();
        this.category_id = in.readString();
        this.title_style = in.readString();
        this.description = in.readString();
        this.authors = in.readString();
        this.copyfrom = in.readString();
        this.news_timestamp = in.readString();
        this.news_datetime = in.readString();
        this.news_link = in.readString();
        this.comment_count = in.readString();
        this.content = in.readString();
        this.image = in.createStringArrayList();
        this.view_type = in.readString();
        this.sysCode = in.readString();
    }

    public static final Parcelable.Creator<PaperItemData> CREATOR = new Parcelable.Creator<PaperItemData>() {
        @Override
        public PaperItemData createFromParcel(Parcel source) {
            return new PaperItemData(source);
        }

        @Override
        public PaperItemData[] newArray(int size) {
            return new PaperItemData[size];
        }
    };

    /**
     * Returns the same value as getId.
     */
    public String getArticleId() {
        return id;
    }

    /**
     * Neither paperName nor pjCode is written to the parcel, so an unparceled copy always has both
     * null.
     */
    private String paperName;

    private String pjCode;
}
