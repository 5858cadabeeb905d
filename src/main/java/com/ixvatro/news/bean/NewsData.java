/*
 * Holds one news feed item as a bean that Android can pass between components inside a Parcel.
 * Many of its fields are lists of NewsData itself (head, fastList, cardArticleList, newsList and
 * others), so one instance can carry a whole block of child items. The Parcel constructor and
 * writeToParcel are a strict pair: they must handle the same fields, in the same order, with
 * matching read and write calls. Fields outside that pair come back at their Java default after a
 * round trip. Equality rests on id alone, and getFinalAuthors builds a byline string from the
 * credit fields.
 */
package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.bean.AskProgressData;
import com.ixvatro.commonbusiness.bean.CategoryInfo;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.news.bean.gov.GovMedia;
import com.ixvatro.news.bean.service.ServiceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsData implements Parcelable {

    private String id;
    private String articleId;
    private String authors;
    private String categoryId;
    private int comments;
    private String date;
    private String listTitle;
    private int linkType;
    private String type;
    private String viewType;
    private String tags;
    private String slug;
    /**
     * Starts as an empty list, but setImages or unparceling can leave null here.
     * createStringArrayList and createTypedArrayList return null when a null list was written, and
     * the same holds for realImages and medias.
     */
    private List<String> images = new ArrayList<>();
    private List<String> realImages = new ArrayList<>();
    private List<Media> medias = new ArrayList<>();
    private String link;
    private String beginTime;
    private String endTime;
    private String liveTime;
    private int likes;
    private String sysCode;
    private String shareUrl;
    private String mediaTime;
    private String title;
    private String description;
    /**
     * True for an instance made with the no-argument constructor. After unparceling it takes
     * whatever byte the sender wrote.
     */
    private boolean isTailor = true;
    private String liveStatus;
    private String shareImage;

    /**
     * None of the five credit fields below has a getter or setter, and none is written to the
     * Parcel. They are read only by getFinalAuthors, and a parceled copy returns them as null.
     */
    private String a_zuozhe;        //作者
    private String aShipin;         //视频采编
    private String aSheying;        //摄影/摄像
    private String a_rbply;         //美编
    private String a_kb;            //客办
    private int blockcount;
    private String copyfrom;

    //  下面参数是直播相关
    private ArrayList<BannerUrl> bannerUrl = new ArrayList<>();
    private ArrayList<Media> adImages = new ArrayList<>();
    private List<String> liveGuests = new ArrayList<>(); //嘉宾
    private String source;
    private String liveVideo;   //视频
    private String liveImage;
    private String liveType;  //直播类型
    private String pjCode;     //项目code
    private String categoryName; //所属栏目名称

    /**
     * newsList, subArticles and subjectArticleList are not parceled, so a copy rebuilt through
     * CREATOR holds null for all three. subArticles and subjectArticleList also have no setter in
     * this class.
     */
    private ArrayList<NewsData> newsList;

    /**
     * Gson fills this field from the JSON key request_id instead of from the field name.
     */
    @SerializedName("request_id")
    private String requestId;

    private String imageUrl;
    private int hits;
    private boolean isOnlyWifi = false;
    private boolean isHtml;
    private ArrayList<NewsData> head;
    private ArrayList<NewsData> fastList;
    private String sysType;
    private CategoryInfo categoryInfo;  // 所属栏目信息

    private String filmAvatar;

    private String contentExcerpt;

    private String bigImageUrl;

    private ArrayList<NewsData> subArticles;  //头条文章

    private String doc_original_flag;
    private String doc_author;
    private String doc_editor;

    /**
     * Has no setter and is not parceled, so -1 is what every instance outside direct field access
     * reports, including copies rebuilt from a Parcel.
     */
    private int maxLine = -1; //文字卡片最大行数



    public boolean isVoice() {
        return isVoice;
    }

    /**
     * Has no setter and is not parceled, so it stays false unless something fills it reflectively.
     */
    private boolean isVoice;

    public ArrayList<NewsData> getSubArticles() {
        return subArticles;
    }

    public ArrayList<Media> getAdImages() {
        return adImages;
    }


    public boolean isOnlyWifi() {
        return isOnlyWifi;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        isOnlyWifi = onlyWifi;
    }

    public boolean isImgMode() {
        return imgMode;
    }

    public void setImgMode(boolean imgMode) {
        this.imgMode = imgMode;
    }

    /**
     * True by default. It travels through the Parcel as one byte, after isHtml and isOnlyWifi.
     */
    private boolean imgMode = true;

    public void setNewsList(ArrayList<NewsData> newsList) {
        this.newsList = newsList;
    }

    public ArrayList<NewsData> getNewsList() {
        return newsList;
    }
    public String getShareImage() {
        return shareImage;
    }

    public String getSummary() {
        return summary;
    }

    public int getMaxLine() {
        return maxLine;
    }


    /**
     * Like contentExcerpt, shareImage, leaderData and askNewsData, summary is not written to the
     * Parcel and comes back null in a copy.
     */
    private String summary;
    public void setContentExcerpt(String contentExcerpt) {
        this.contentExcerpt = contentExcerpt;
    }

    public String getContentExcerpt() {
        return contentExcerpt;
    }


    private LeaderData leaderData ;

    public LeaderData getLeaderData() {
        return leaderData;
    }

    public void setLeaderData(LeaderData leaderData) {
        this.leaderData = leaderData;
    }


    private ArrayList<AskNewsData> askList ;

    //问讯进度
    private ArrayList<AskProgressData> askProgressData ;

    public void setAskProgressData(ArrayList<AskProgressData> askProgressData) {
        this.askProgressData = askProgressData;
    }

    public ArrayList<AskProgressData> getAskProgressData() {
        return askProgressData;
    }
    //问讯成功新信息
    private AskNewsData askNewsData ;

    public void setAskNewsData(AskNewsData askNewsData) {
        this.askNewsData = askNewsData;
    }

    public AskNewsData getAskNewsData() {
        return askNewsData;
    }
    public void setAskList(ArrayList<AskNewsData> askList) {
        this.askList = askList;
    }

    public ArrayList<AskNewsData> getAskList() {
        return askList;
    }

    public ArrayList<NewsData> getSubjectArticleList() {
        return subjectArticleList;
    }

    private ArrayList<NewsData> subjectArticleList ;

    public boolean isHtml() {
        return isHtml;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }
    public void setHtml(boolean html) {
        isHtml = html;
    }
    public void setServiceHead(ArrayList<ServiceItem> serviceHead) {
        this.serviceHead = serviceHead;
    }
    public void setServiceData(ArrayList<ServiceItem> serviceData) {
        this.serviceData = serviceData;
    }

    public ArrayList<ServiceItem> getServiceData() {
        return serviceData;
    }

    public ArrayList<ServiceItem> getServiceHead() {
        return serviceHead;
    }

    private ArrayList<ServiceItem> serviceHead ;
    private ArrayList<ServiceItem> serviceData ;



    //党建数据
    private ArrayList<FloatingData> dangJian;
    public void setDangJian(ArrayList<FloatingData> dangJian) {
        this.dangJian = dangJian;
    }
    public ArrayList<FloatingData> getDangJian() {
        return dangJian;
    }

    /**
     * isPraise, isOpen, isCollect and hotCurrentPos are public and changed directly by callers.
     * They are carried through the Parcel as three bytes followed by one int, near the end of the
     * sequence.
     */
    public boolean isPraise;//是否点过赞

    public boolean isOpen;

    public boolean isCollect;

    public int hotCurrentPos;

    private String belongCategoryId;//专题专用     实际的专题id，首页请求的categoryId为专题的那一种类型，不同类型对应一样的专题id



    public void setBelongCategoryId(String belongCategoryId) {
        this.belongCategoryId = belongCategoryId;
    }

    public String getBelongCategoryId() {
        return belongCategoryId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
    public String getSysCode() {
        return sysCode;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that changes the list changes this
     * item. The other list getters work the same way.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getRealImages() {
        return realImages;
    }

    public void setRealImages(List<String> realImages) {
        this.realImages = realImages;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMediaTime() {
        return mediaTime;
    }

    public void setMediaTime(String mediaTime) {
        this.mediaTime = mediaTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isTailor() {
        return isTailor;
    }

    public void setTailor(boolean tailor) {
        isTailor = tailor;
    }

    public ArrayList<BannerUrl> getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(ArrayList<BannerUrl> bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setAdImages(ArrayList<Media> adImages) {
        this.adImages = adImages;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public List<String> getLiveGuests() {
        return liveGuests;
    }

    public void setLiveGuests(List<String> liveGuests) {
        this.liveGuests = liveGuests;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLiveVideo() {
        return liveVideo;
    }

    public void setLiveVideo(String liveVideo) {
        this.liveVideo = liveVideo;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getPjCode() {
        return pjCode;
    }

    public void setPjCode(String pjCode) {
        this.pjCode = pjCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public ArrayList<NewsData> getHead() {
        return head;
    }

    public void setHead(ArrayList<NewsData> head) {
        this.head = head;
    }


    public int getBlockcount() {
        return blockcount;
    }

    public void setBlockcount(int blockcount) {
        this.blockcount = blockcount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }



    private int position;
    /**
     * Leaves every field at its declared default: isTailor and imgMode are true, helpStatus is 1,
     * maxLine is -1, and several lists start empty.
     */
    public NewsData() {

    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * single read out of step shifts every later value, so a field added or removed here must
     * change at the same position there. Each boolean comes back from one byte, and any nonzero
     * byte means true.
     */
    protected NewsData(Parcel dest) {
        super();
        id = dest.readString();
        articleId = dest.readString();
        authors = dest.readString();
        categoryId = dest.readString();
        comments = dest.readInt();
        date = dest.readString();
        listTitle = dest.readString();
        type = dest.readString();
        viewType = dest.readString();
        tags = dest.readString();
        sysCode = dest.readString();
        slug = dest.readString();
        images = dest.createStringArrayList();
        realImages = dest.createStringArrayList();
        // This replaces the empty list from the field declaration, and it is null when the
        // sender's list was null.
        medias = dest.createTypedArrayList(Media.CREATOR);
        shareUrl = dest.readString();
        mediaTime = dest.readString();
        title = dest.readString();
        description = dest.readString();
        isTailor = dest.readByte() != 0;
        // readList fills an existing list instead of creating one, so a fresh list is made first.
        // A null list on the write side leaves it empty, so bannerUrl, askProgressData and
        // dangJian are never null after this constructor.
        bannerUrl = new ArrayList<>();
        dest.readList(bannerUrl, BannerUrl.class.getClassLoader());
        adImages = dest.createTypedArrayList(Media.CREATOR);
        linkType = dest.readInt();
        beginTime = dest.readString();
        endTime = dest.readString();
        link = dest.readString();
        likes = dest.readInt();
        liveGuests = dest.createStringArrayList();
        liveStatus = dest.readString();
        liveTime = dest.readString();
        // copyfrom is read between liveTime and source only because writeToParcel writes it at
        // that point.
        copyfrom = dest.readString();
        source = dest.readString();
        liveVideo = dest.readString();
        liveImage = dest.readString();
        liveType = dest.readString();
        pjCode = dest.readString();
        categoryName = dest.readString();
        hits = dest.readInt();
        // Child items are rebuilt with this class's own CREATOR, so each child runs this
        // constructor recursively. fastList and cardArticleList are rebuilt the same way.
        head = dest.createTypedArrayList(CREATOR);
        fastList = dest.createTypedArrayList(CREATOR);
        // readParcelable returns null if the sender wrote a null categoryInfo. orgInfo behaves the
        // same way.
        categoryInfo = dest.readParcelable(CategoryInfo.class.getClassLoader());
        blockcount = dest.readInt();
        position = dest.readInt();
        isHtml = dest.readByte() != 0;
        isOnlyWifi = dest.readByte() != 0;
        imgMode = dest.readByte() != 0;
        askList = dest.createTypedArrayList(AskNewsData.CREATOR);
        askProgressData = new ArrayList<>();
        dest.readList(askProgressData, AskProgressData.class.getClassLoader());
        requestId = dest.readString();
        mediaList = dest.createTypedArrayList(GovMedia.CREATOR);
        officeList = dest.createTypedArrayList(GovInfo.CREATOR);
        cardArticleList = dest.createTypedArrayList(CREATOR);
        imageUrl = dest.readString();
        bigImageUrl = dest.readString();
        filmAvatar = dest.readString();
        doc_original_flag = dest.readString();
        doc_author = dest.readString();
        doc_editor = dest.readString();
        orgInfo = dest.readParcelable(GovInfo.class.getClassLoader());
        dangJian = new ArrayList<>();
        dest.readList(dangJian, FloatingData.class.getClassLoader());
        helpStatus = dest.readInt();
        helpState = dest.readString();
        helpFlag = dest.readInt();
        hallImageStr = dest.readString();
        isPraise = dest.readByte() != 0;
        isOpen = dest.readByte() != 0;
        isCollect = dest.readByte() != 0;
        hotCurrentPos = dest.readInt();
        belongCategoryId = dest.readString();
        serviceHead = dest.createTypedArrayList(ServiceItem.CREATOR);
        serviceData = dest.createTypedArrayList(ServiceItem.CREATOR);
    }

    /**
     * Android calls this to rebuild single instances and arrays. The constructor above also passes
     * it to createTypedArrayList for nested NewsData lists.
     */
    public static final Creator<NewsData> CREATOR = new Creator<NewsData>() {
        @Override
        public NewsData createFromParcel(Parcel source) {
            return new NewsData(source);
        }

        @Override
        public NewsData[] newArray(int size) {
            return new NewsData[size];
        }
    };

    public ArrayList<GovMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<GovMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setOfficeList(ArrayList<GovInfo> officeList) {
        this.officeList = officeList;
    }

    public ArrayList<GovInfo> getOfficeList() {
        return officeList;
    }
    public int getHelpStatus() {
        return helpStatus;
    }

    public String getHelpState() {
        return helpState;
    }

    private String helpState;
    /**
     * Defaults to 1 for new instances and is carried through the Parcel as an int.
     */
    private int helpStatus = 1;    // 帮办状态


    public String getId() {
        return id;
    }

    public void setHallImageStr(String hallImageStr) {
        this.hallImageStr = hallImageStr;
    }

    public String getHallImageStr() {
        return hallImageStr;
    }
    public int getHelpFlag() {
        return helpFlag;
    }
    private String hallImageStr;
    private int helpFlag;//是否开启求助引导

    public String getFilmAvatar() {
        return filmAvatar;
    }

    public void setFilmAvatar(String filmAvatar) {
        this.filmAvatar = filmAvatar;
    }
    public String getDoc_original_flag() {
        return doc_original_flag;
    }

    public void setDoc_original_flag(String doc_original_flag) {
        this.doc_original_flag = doc_original_flag;
    }

    public String getDoc_author() {
        return doc_author;
    }

    public void setDoc_author(String doc_author) {
        this.doc_author = doc_author;
    }

    public String getDoc_editor() {
        return doc_editor;
    }

    public void setDoc_editor(String doc_editor) {
        this.doc_editor = doc_editor;
    }



    //组合直播下级列表
    private ArrayList<NewsData> cardArticleList = new ArrayList<>();

    public ArrayList<NewsData> getCardArticleList() {
        return cardArticleList;
    }

    public void setCardArticleList(ArrayList<NewsData> cardArticleList) {
        this.cardArticleList = cardArticleList;
    }



    public String getRequestId() {
        return requestId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public ArrayList<NewsData> getFastList() {
        return fastList;
    }

    public void setFastList(ArrayList<NewsData> fastList) {
        this.fastList = fastList;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }


    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }


    /**
     * Both start empty, but unparceling replaces them with null if the sender's list was null.
     */
    private ArrayList<GovMedia> mediaList = new ArrayList<>();//媒体采访数据
    private ArrayList<GovInfo> officeList = new ArrayList<>(); //相关信息列表

    private GovInfo orgInfo;

    public GovInfo getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(GovInfo orgInfo) {
        this.orgInfo = orgInfo;
    }

    /**
     * Joins the credit fields, each separated by one space, in this order: doc_author, aSheying,
     * aShipin, a_zuozhe, a_rbply, a_kb. Null or empty fields are skipped. For example, doc_author
     * "A", aSheying "B" and the rest empty gives "A B". If doc_author is empty and only aSheying
     * is "B", the result is " B", with a leading space. With no credits at all the result is "".
     */
    public String getFinalAuthors(){
        String authorsTemp = "";
        if (!TextUtils.isEmpty(doc_author)) authorsTemp += doc_author;
        if (!TextUtils.isEmpty(aSheying)) {
            authorsTemp += " " + aSheying;
        }
        if (!TextUtils.isEmpty(aShipin)) {
            authorsTemp += " " + aShipin;
        }
        if (!TextUtils.isEmpty(a_zuozhe)) {
            authorsTemp += " " + a_zuozhe;
        }
        if (!TextUtils.isEmpty(a_rbply)) {
            authorsTemp += " " + a_rbply;
        }
        if (!TextUtils.isEmpty(a_kb)) {
            authorsTemp += " " + a_kb;
        }
        // When sysCode is exactly "gov", the joined string is thrown away and the authors field is
        // returned as it is, possibly null.
        if ("gov".equals(sysCode)){
            authorsTemp = authors;
        }
        return authorsTemp;
    }


    /* ***************************************** equals ****************************************** */
    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when they are the same runtime class and their ids are
        // equal. Two items whose ids are both null count as equal, and an instance of a subclass
        // never equals a plain NewsData because getClass must match.
        if (this == o) { return true; }
        if (o != null && this.getClass() == o.getClass()) {
            NewsData newsData_ = (NewsData) o;
            return Objects.equals(id, newsData_.id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes id alone, so equal items always share a hash, as HashSet and HashMap require.
        return Objects.hashCode(id);
    }
    /* ***************************************** equals ****************************************** */

    /* *****************************************************************************************
    *
    * **************************************** 以下为 Parcelable ***************************************
    *
    * ******************************************************************************************/
    @Override
    public int describeContents() {
        // Returns 0, meaning no file descriptors or other special objects are flagged in the
        // written data.
        return 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them, and the two must be
     * changed together. flags is passed on to the nested writeParcelable calls for categoryInfo
     * and orgInfo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(articleId);
        dest.writeString(authors);
        dest.writeString(categoryId);
        dest.writeInt(comments);
        dest.writeString(date);
        dest.writeString(listTitle);
        dest.writeString(type);
        dest.writeString(viewType);
        dest.writeString(tags);
        dest.writeString(sysCode);
        dest.writeString(slug);
        dest.writeStringList(images);
        dest.writeStringList(realImages);
        dest.writeTypedList(medias);
        dest.writeString(shareUrl);
        dest.writeString(mediaTime);
        dest.writeString(title);
        dest.writeString(description);
        // Booleans are written as a byte holding 1 or 0, which the constructor turns back into
        // true or false by testing for nonzero.
        dest.writeByte((byte) (isTailor ? 1 : 0));
        // writeList tags each element with its type, unlike writeTypedList. It must be paired with
        // readList on the other side, as done for bannerUrl, askProgressData and dangJian.
        dest.writeList(bannerUrl);
        dest.writeTypedList(adImages);
        dest.writeInt(linkType);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(link);
        dest.writeInt(likes);
        dest.writeStringList(liveGuests);
        dest.writeString(liveStatus);
        dest.writeString(liveTime);
        dest.writeString(copyfrom);
        dest.writeString(source);
        dest.writeString(liveVideo);
        dest.writeString(liveImage);
        dest.writeString(liveType);
        dest.writeString(pjCode);
        dest.writeString(categoryName);
        dest.writeInt(hits);
        // Writing a list of NewsData calls writeToParcel on each child in turn, so the whole tree
        // under head, fastList and cardArticleList is serialized.
        dest.writeTypedList(head);
        dest.writeTypedList(fastList);
        dest.writeParcelable(categoryInfo, flags);
        dest.writeInt(blockcount);
        dest.writeInt(position);
        dest.writeByte((byte) (isHtml ? 1 : 0));
        dest.writeByte((byte) (isOnlyWifi ? 1 : 0));
        dest.writeByte((byte) (imgMode ? 1 : 0));
        dest.writeTypedList(askList);
        dest.writeList(askProgressData);
        dest.writeString(requestId);
        dest.writeTypedList(mediaList);
        dest.writeTypedList(officeList);
        dest.writeTypedList(cardArticleList);
        dest.writeString(imageUrl);
        dest.writeString(bigImageUrl);
        dest.writeString(filmAvatar);
        dest.writeString(doc_original_flag);
        dest.writeString(doc_author);
        dest.writeString(doc_editor);
        dest.writeParcelable(orgInfo, flags);
        dest.writeList(dangJian);
        dest.writeInt(helpStatus);
        dest.writeString(helpState);
        dest.writeInt(helpFlag);
        dest.writeString(hallImageStr);
        // These public fields come near the end of the sequence. A new field appended here must be
        // read at the matching place near the end of the constructor.
        dest.writeByte((byte) (isPraise ? 1 : 0));
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeInt(hotCurrentPos);
        dest.writeString(belongCategoryId);
        dest.writeTypedList(serviceHead);
        dest.writeTypedList(serviceData);
    }
    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     *
     * **************************************** 以上为 Parcelable ***************************************
     *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

}
