/*
 * Carries one article's detail fields between screens through Android's Parcel, and derives
 * display values from them. Plain getters and setters hold the raw values, while getImage,
 * getCategoryName and getFinalAuthors each combine several fields into what a view shows.
 * writeToParcel and the Parcel constructor must list the fields in the same order with matching
 * types, and CREATOR connects that constructor to the Parcelable machinery. The author parts
 * joined by getFinalAuthors and doc_original_flag are not written to the Parcel, so a copy rebuilt
 * from one holds null for them.
 */
package com.ixvatro.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixvatro.commonbusiness.bean.CategoryInfo;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailData implements Parcelable {

    private String articleId;
    private String categoryId;
    private int comments;
    private int hits;
    private String id;
    private int likes;
    private String listTitle;
    private List<MediaData> medias;
    private String date;
    private String shareUrl;
    private String sysCode;
    private String subTitle;
    private String introTitle;
    private String title;
    private String type;
    private String viewType;
    private String link;
    /**
     * Starts as an empty string rather than null, but setSource or reading a null back from a
     * Parcel can still store null.
     */
    private String source = "";

    /**
     * Joins the non-empty author parts in a fixed order, doc_author first and each later part
     * prefixed by a space. For example, doc_author "A" with a_kb "B" gives "A B", while only
     * aSheying "C" gives " C" with a leading space. When sysCode is "gov" the joined text is
     * discarded and authors is returned instead.
     */
    public String getFinalAuthors() {
        String temp = "";
        if (!TextUtils.isEmpty(doc_author)) {
            temp += doc_author;
        }
        if (!TextUtils.isEmpty(aSheying)) {
            temp += " " + aSheying;
        }
        if (!TextUtils.isEmpty(aShipin)) {
            temp += " " + aShipin;
        }
        if (!TextUtils.isEmpty(a_zuozhe)) {
            temp += " " + a_zuozhe;
        }
        if (!TextUtils.isEmpty(a_rbply)) {
            temp += " " + a_rbply;
        }
        if (!TextUtils.isEmpty(a_kb)) {
            temp += " " + a_kb;
        }
        // The constant is on the left so a null sysCode simply fails to match instead of throwing.
        if ("gov".equals(sysCode)) {
            temp = authors;
        }
        return temp;
    }

    public String getDoc_original_flag() {
        return doc_original_flag;
    }

    public String getShareImage() {
        return shareImage;
    }

    private String from;
    /**
     * Defaults to true, so getImage reads images unless a Parcel delivers false; no setter in this
     * class changes it.
     */
    private boolean isTailor = true;//是否是裁剪模式
    private boolean isVoice = false;//是否是音频

    private String doc_original_flag;

    public ArticleDetailData() {
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    private ArrayList<String> images;
    private ArrayList<String> realImages;
    private String description;
    private String tags;
    private String content;

    public String getContent() {
        return content;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getComments() {
        return comments;
    }


    public int getHits() {
        return hits;
    }

    /**
     * Returns the stored list itself, so a caller that edits it also changes what getImage
     * returns.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Falls back to an empty string instead of null when no CategoryInfo has been set, so callers
     * can display it directly.
     */
    public String getCategoryName() {
        if (categoryInfo != null) {
            return categoryInfo.getName();
        } else {
            return "";
        }
    }

    /**
     * Takes the first entry of images when isTailor is true and of realImages otherwise, with no
     * fallback to the other list. With isTailor true and images empty it returns "" even if
     * realImages has entries.
     */
    public String getImage() {
        if (isTailor) {
            if (CheckUtils.isNoEmptyList(images)) {
                return images.get(0);
            }
        } else {
            if (CheckUtils.isNoEmptyList(realImages)) {
                return realImages.get(0);
            }
        }
        return "";
    }

    public int getLikes() {
        return likes;
    }

    public String getListTitle() {
        return listTitle;
    }

    public String getIntroTitle() {
        return introTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }


    public List<MediaData> getMedias() {
        return medias;
    }

    public String getDate() {
        return date;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }

    public String getLink() {
        return link;
    }

    public String getSource() {

        return source;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }


    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public void setMedias(List<MediaData> medias) {
        this.medias = medias;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntroTitle(String introTitle) {
        this.introTitle = introTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public boolean isTailor() {
        return isTailor;
    }

    public ArrayList<String> getRealImages() {
        return realImages;
    }

    public String getTags() {
        return tags;
    }

    public boolean isLikeOrNot() {
        return likeOrNot;
    }

    public void setLikeOrNot(boolean likeOrNot) {
        this.likeOrNot = likeOrNot;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getRec_requestid() {
        return rec_requestid;
    }

    public void setRec_requestid(String rec_requestid) {
        this.rec_requestid = rec_requestid;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    // more videos
    public List<MediaData> getMoreVideos() {
        return moreVideos;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getId() {
        return id;
    }

    public int getHelpStatus() {
        return helpStatus;
    }

    /**
     * Read only through getCategoryName here, and parcelled as a nested Parcelable.
     */
    private CategoryInfo categoryInfo;
    /**
     * Defaults to an empty string, so getFinalAuthors on a "gov" item yields "" rather than null
     * until authors is set.
     */
    private String authors = "";
    private String rec_requestid;
    private String a_zuozhe;//作者
    private String aSheying;//摄影
    private String a_rbply;
    private String a_kb;
    private String aShipin;//视频
    private String doc_author;
    private boolean likeOrNot;
    private String detailUrl;
    private String headImage;
    private String officeId;
    private String officeType;
    private List<MediaData> moreVideos;
    private int helpStatus;
    private String shareImage;

    /**
     * Zero means the parcelled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the sequence the Parcel constructor reads them. Adding, removing or
     * reordering one write without the matching read shifts every later value. Null typed or
     * string lists are recorded by Parcel so the reader gets null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.categoryId);
        dest.writeInt(this.comments);
        dest.writeInt(this.hits);
        dest.writeString(this.id);
        dest.writeInt(this.likes);
        dest.writeString(this.listTitle);
        dest.writeTypedList(this.medias);
        dest.writeString(this.date);
        dest.writeString(this.shareUrl);
        dest.writeString(this.sysCode);
        dest.writeString(this.subTitle);
        dest.writeString(this.introTitle);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.viewType);
        dest.writeString(this.link);
        dest.writeString(this.source);
        dest.writeString(this.authors);
        dest.writeString(this.description);
        dest.writeString(this.detailUrl);
        dest.writeString(this.tags);
        dest.writeString(this.content);
        // Booleans travel as a single byte, 1 or 0, and are restored with != 0.
        dest.writeByte(this.isTailor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVoice ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.moreVideos);
        dest.writeString(this.officeId);
        dest.writeString(this.officeType);
        dest.writeByte(this.likeOrNot ? (byte) 1 : (byte) 0);
        // The nested CategoryInfo is written with its class name so readParcelable can rebuild it;
        // flags is passed through unchanged.
        dest.writeParcelable(this.categoryInfo, flags);
        dest.writeString(this.rec_requestid);
        dest.writeInt(this.helpStatus);
        dest.writeString(this.headImage);
        dest.writeString(this.shareImage);
        dest.writeStringList(this.images);
        dest.writeStringList(this.realImages);
        dest.writeString(this.from);
    }

    /**
     * Rebuilds an instance by reading in writeToParcel's order. Being protected, it is normally
     * reached through CREATOR.
     */
    protected ArticleDetailData(Parcel in) {
        this.articleId = in.readString();
        this.categoryId = in.readString();
        this.comments = in.readInt();
        this.hits = in.readInt();
        this.id = in.readString();
        this.likes = in.readInt();
        this.listTitle = in.readString();
        // createTypedArrayList builds each element with MediaData.CREATOR and returns null when a
        // null list was written.
        this.medias = in.createTypedArrayList(MediaData.CREATOR);
        this.date = in.readString();
        this.shareUrl = in.readString();
        this.sysCode = in.readString();
        this.subTitle = in.readString();
        this.introTitle = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.viewType = in.readString();
        this.link = in.readString();
        this.source = in.readString();
        this.authors = in.readString();
        this.description = in.readString();
        this.detailUrl = in.readString();
        this.tags = in.readString();
        this.content = in.readString();
        this.isTailor = in.readByte() != 0;
        this.isVoice = in.readByte() != 0;
        this.moreVideos = in.createTypedArrayList(MediaData.CREATOR);
        this.officeId = in.readString();
        this.officeType = in.readString();
        this.likeOrNot = in.readByte() != 0;
        // CategoryInfo's class loader is passed so the nested object's class can be resolved while
        // reading.
        this.categoryInfo = in.readParcelable(CategoryInfo.class.getClassLoader());
        this.rec_requestid = in.readString();
        this.helpStatus = in.readInt();
        this.headImage = in.readString();
        this.shareImage = in.readString();
        this.images = in.createStringArrayList();
        this.realImages = in.createStringArrayList();
        this.from = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the type; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<ArticleDetailData> CREATOR = new Creator<ArticleDetailData>() {
        @Override
        public ArticleDetailData createFromParcel(Parcel source) {
            return new ArticleDetailData(source);
        }

        @Override
        public ArticleDetailData[] newArray(int size) {
            return new ArticleDetailData[size];
        }
    };
}
