/*
 * Describes one government organisation, department or service-guide node, and keeps its children
 * as a tree in categoryList. Gson fills it from JSON, and because a public no-arg constructor
 * exists, the field defaults hold for any missing key. It also moves between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must list the same thirteen values in the
 * same order. The child list goes out and comes back through the same CREATOR, so a whole subtree
 * is copied recursively.
 */
package com.ixvatro.gov.bean.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GovData implements Parcelable {
    /**
     * 政府ID
     */
    private String id;

    /**
     * 政府名称
     */
    private String name;

    /**
     * 政府全称
     */
    private String fullName;

    /**
     * 角色： 行政服务中心， 红十字会
     */
    private String label;

    /**
     * logo
     */
    private String logo;

    /**
     * 政府介绍
     */
    @SerializedName(value = "introduction")
    private String introduction;

    /**
     * The JSON key matches the field name, so the annotation only pins the key if the field is
     * ever renamed.
     */
    @SerializedName(value = "shareUrl")
    private String shareUrl;

    /**
     * 是否关注，针对我的微政务页面数据
     * 0：未关注
     * 1：已关注
     */
    private boolean likeOrNot = false;

    /**
     * 政务服务类别
     */
    private String govStatus;

    /**
     * 关注数
     */
    private String likes;

    /**
     * 类型： 1 行政组织（政府主页），2：部门（parentId=0）， 3：政府服务中心办事指南列表（parentId=2）
     */
    private String type;

    /**
     * 栏目ID或id
     */
    private String value = "-1";


    /**
     * 下级分类列表
     */

    private List<GovData> categoryList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Returns the column or id value, which stays "-1" until JSON or setValue supplies another.
     */
    public String getValue() {
        return value;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getGovStatus() {
        return govStatus;
    }

    /**
     * The follow count is held as text, not a number, so callers must parse it before doing
     * arithmetic.
     */
    public String getLikes() {
        return likes;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 设置关注数
     *
     * @param likes 新的关注数
     */
    public void setLikes(String likes) {
        // Replaces the count text exactly as given; nothing here parses or validates it.
        this.likes = likes;
    }

    public List<GovData> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<GovData> categoryList) {
        this.categoryList = categoryList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * True when the item is followed; false until JSON or setLikeOrNot says otherwise.
     */
    public boolean isLikeOrNot() {
        return likeOrNot;
    }

    public void setLikeOrNot(boolean likeOrNot) {
        this.likeOrNot = likeOrNot;
    }

    public void setGovStatus(String govStatus) {
        this.govStatus = govStatus;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Leaves value at "-1" and likeOrNot at false, which Gson keeps for keys the JSON lacks.
     */
    public GovData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later field. Any non-zero byte turns likeOrNot back into true. categoryList is
     * rebuilt through CREATOR, so each child runs this constructor too, and a list written as null
     * comes back null. A "-1" value written out reads back as "-1", replacing the initializer's
     * copy.
     */
    protected GovData(Parcel in) {
        id = in.readString();
        name = in.readString();
        fullName = in.readString();
        label = in.readString();
        logo = in.readString();
        introduction = in.readString();
        shareUrl = in.readString();
        likeOrNot = in.readByte() != 0;
        govStatus = in.readString();
        likes = in.readString();
        type = in.readString();
        value = in.readString();
        categoryList = in.createTypedArrayList(GovData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(fullName);
        dest.writeString(label);
        dest.writeString(logo);
        dest.writeString(introduction);
        dest.writeString(shareUrl);
        // Stores true as 1 and false as 0, which matches the non-zero check on read.
        dest.writeByte((byte) (likeOrNot ? 1 : 0));
        dest.writeString(govStatus);
        dest.writeString(likes);
        dest.writeString(type);
        dest.writeString(value);
        // Writes the list size and then each child through its own writeToParcel, so nested
        // categories are laid out depth-first.
        dest.writeTypedList(categoryList);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so it reports no content flags.
        return 0;
    }

    /**
     * Android uses this to rebuild instances, and the Parcel constructor uses it for every child
     * in categoryList.
     */
    public static final Creator<GovData> CREATOR = new Creator<GovData>() {
        @Override
        public GovData createFromParcel(Parcel in) {
            return new GovData(in);
        }

        @Override
        public GovData[] newArray(int size) {
            return new GovData[size];
        }
    };

    @Override
    public String toString() {
        // Includes categoryList, whose list formatting calls this method on every child, so a deep
        // tree gives a long string.
        return "GovData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", fullName='" + fullName + '\'' +
                ", label='" + label + '\'' +
                ", logo='" + logo + '\'' +
                ", introduction='" + introduction + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", likeOrNot=" + likeOrNot +
                ", govStatus='" + govStatus + '\'' +
                ", likes='" + likes + '\'' +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", categoryList=" + categoryList +
                '}';
    }
}
