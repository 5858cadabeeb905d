/*
 * Holds one comment, along with the article it belongs to, its author and the comment it replies
 * to, and carries it between screens as a Parcelable. CommentProvider also builds it from a JSON
 * string with Gson, so its field names also serve as JSON keys. writeToParcel and the Parcel
 * constructor read and write the same fields in the same fixed order, and the parent comment is
 * written as a nested CommentData in that same stream.
 */
package com.ixvatro.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentData implements Parcelable{

    private String articleId; // 稿件编号
    private String sysCode; // 系统标识
    private String categoryId; // 稿件栏目ID
    private String title; // 稿件标题
    private String articleType; // 稿件类型
    private String area; // 地区
    private String content; // 评论内容
    private String id; // 评论ID
    /**
     * Parcelled with writeStringList and read with createStringArrayList, so a null list comes
     * back as null and an empty list comes back as empty.
     */
    private ArrayList<String> imageUrls;// 评论图片的列表
    /**
     * Zero when the JSON or caller never sets it, because it is a primitive int.
     */
    private int likes; // 评论点赞数
    private String openId;
    private String date; // 评论日期
    private String userIcon; // 评论人头像图片地址
    private String username;
    /**
     * A primitive like likes, so it defaults to 0 instead of null.
     */
    private int userSysType; // 评论人系统标识
    private String userOpenId; // 评论人唯一ID
    private String userType; // 评论人类型
    private String replyTo; // 评论回复人
    /**
     * Parcelling is recursive: a reply whose parent also has a parent writes the whole chain, one
     * nested object per level, ending at a null parent.
     */
    private CommentData parent; // 被回复的评论

    private ArrayList<CommentData> replies; // 回复的评论
    private String image;
    private String userName;

    public String getArea() {
        return area;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLikes() {
        return likes;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return username;
    }

    public int getUserSysType() {
        return userSysType;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public String getUserType() {
        return userType;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public CommentData getParent() {
        return parent;
    }

    public String getDate() {
        return date;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserSysType(int userSysType) {
        this.userSysType = userSysType;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setParent(CommentData parent) {
        this.parent = parent;
    }

    public void setReplies(ArrayList<CommentData> replies) {
        this.replies = replies;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gson uses this no-argument constructor when CommentProvider parses a comment from JSON.
     */
    public CommentData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.sysCode);
        dest.writeString(this.categoryId);
        dest.writeString(this.title);
        dest.writeString(this.articleType);
        dest.writeString(this.area);
        dest.writeString(this.content);
        dest.writeString(this.id);
        dest.writeStringList(this.imageUrls);
        dest.writeInt(this.likes);
        dest.writeString(this.openId);
        dest.writeString(this.date);
        dest.writeString(this.userIcon);
        dest.writeString(this.username);
        dest.writeInt(this.userSysType);
        dest.writeString(this.userOpenId);
        dest.writeString(this.userType);
        dest.writeString(this.replyTo);
        // writeParcelable also writes the class name before the object and accepts null, which is
        // how a comment with no parent is marked.
        dest.writeParcelable(this.parent, flags);
        dest.writeString(this.userName);
    }

    /**
     * Used by CREATOR to rebuild an instance, reading fields in the order writeToParcel wrote
     * them.
     */
    protected CommentData(Parcel in) {
        this.articleId = in.readString();
        this.sysCode = in.readString();
        this.categoryId = in.readString();
        this.title = in.readString();
        this.articleType = in.readString();
        this.area = in.readString();
        this.content = in.readString();
        this.id = in.readString();
        this.imageUrls = in.createStringArrayList();
        this.likes = in.readInt();
        this.openId = in.readString();
        this.date = in.readString();
        this.userIcon = in.readString();
        this.username = in.readString();
        this.userSysType = in.readInt();
        this.userOpenId = in.readString();
        this.userType = in.readString();
        this.replyTo = in.readString();
        // The class loader is passed so the nested class named in the stream can be found.
        this.parent = in.readParcelable(CommentData.class.getClassLoader());
        this.userName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, including the nested parent
     * read above.
     */
    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            // Returns an array of nulls that the Parcel fills when reading a typed array.
            return new CommentData[size];
        }
    };
}
