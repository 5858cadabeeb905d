/*
 * Describes one top navigation channel, decoded by Gson from menu replies, storable through
 * LitePal's DataSupport and Serializable for passing between screens. Its identity is channelId,
 * because equals and hashCode both key on it, so sets and maps dedupe channels by id. compareTo
 * orders by sort instead. clone builds a new instance by copying each field through its setter,
 * and getGroupCode derives a grouping code from tabType.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * 顶层导航栏
 */
public class TopChannelData extends DataSupport implements Serializable, Comparable<TopChannelData>, Cloneable {

    /**
     * 区县圈左侧分类
     */
    public static final String SHOW_TYPE_FIX = "FIX";
    /**
     * tab类型-普通区县圈
     */
    public static final String SHOW_TYPE_NORMAL = "NORMAL";
    /**
     * 政务 子频道
     */
    public static final String SHOW_TYPE_CHILDREN = "CHILDREN";
    /**
     * ONE_TOP 只有一个封面的顶置
     */
    public static final String SHOW_TYPE_ONE_TOP = "ONE_TOP";
    /**
     * 永远置顶的类型
     */
    public static final String SHOW_TYPE_ALWAYS_TOP = "ALWAYS_TOP";

    /**
     * getGroupCode returns one of these two values. No other code in this class uses them.
     */
    public static final String GROUP_CODE_LOACL = "city";
    public static final String GROUP_CODE_CLASS = "class";
    private String image;//图片背景

    private String viewType;//栏目的展示类型 用来做特殊记录展示的，如ONE_TOP 是只有一个封面的顶置,NORMAL是其他

    private String simpleName;

    private String categoryId;
    private String name;
    private String parentId;
    private int sort;
    /**
     * Gson fills channelId from the JSON key "id". That server id is the identity equals and
     * hashCode rely on.
     */
    @SerializedName("id")
    private String channelId;
    private String position;
    private int mySort;// 用于syn排序
    private String pjCode;

    private String redirectUrl;
    /**
     * Held separately from children. Nothing in this class derives one from the other.
     */
    private String childrenJson;
    public ArrayList<TopChannelData> children;

    /**
     * Starts as an empty string rather than null. getGroupCode treats an empty string like any
     * value other than "2".
     */
    private String tabType = "";// 1:类别的列表,2:城市的列表

    public String getGroupCode() {
        // The literal comes first, so a null tabType simply fails the test. For example, "2" gives
        // "city", while "1", "" or null give "class".
        if ("2".equals(tabType)) {
            return GROUP_CODE_LOACL;
        }
        return GROUP_CODE_CLASS;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMySort() {
        return mySort;
    }

    public void setMySort(int mySort) {
        this.mySort = mySort;
    }

    @Override
    public int compareTo(TopChannelData another) {// 按sort从小到大排序
        // Ascending by sort: with this.sort 1 and another.sort 3 the result is -2, so this entry
        // sorts first. mySort takes no part in this ordering.
        return (this.sort - another.sort);
    }

    public ArrayList<TopChannelData> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<TopChannelData> children) {
        this.children = children;
    }

    public void setChildrenJson(String childrenJson) {
        this.childrenJson = childrenJson;
    }

    public String getChildrenJson() {
        return childrenJson;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getTabType() {
        return tabType;
    }

    public String getSlug() {
        return slug;
    }

    @Override
    public Object clone() {
        // A fresh instance is built instead of calling super.clone, so Object's
        // CloneNotSupportedException path is never reached.
        TopChannelData topChannelData = null;
        try {
            topChannelData = new TopChannelData();
            topChannelData.setTabType(tabType);
            topChannelData.setPosition(position);
            topChannelData.setSimpleName(simpleName);
            topChannelData.setCategoryId(categoryId);
            topChannelData.setName(name);
            topChannelData.setParentId(parentId);
            topChannelData.setSort(sort);
            topChannelData.setChannelId(channelId);
            topChannelData.setMySort(mySort);
            topChannelData.setPjCode(pjCode);
            topChannelData.setRedirectUrl(redirectUrl);
            topChannelData.setChildrenJson(childrenJson);
            topChannelData.setSlug(slug);
            topChannelData.setImage(image);
            topChannelData.setViewType(viewType);
            // Copies the list reference, not its elements, so the original and the copy share one
            // children list and changes to it show in both.
            topChannelData.setChildren(children);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return topChannelData;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof TopChannelData) {
            TopChannelData info = (TopChannelData) obj;
            // Only channelId decides equality. Two entries with different names but the same id
            // are equal.
            return info.channelId.equals(channelId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            // When channelId is null this dereference throws, and the empty catch swallows it. The
            // method then falls back to the superclass hash.
            return channelId.hashCode();
        } catch (Exception ex) {
        }
        return super.hashCode();
    }

    public String getPjCode() {
        return pjCode;
    }

    public void setPjCode(String pjCode) {
        this.pjCode = pjCode;
    }

    /**
     * Declared after its accessors. clone copies it, but toString leaves it out.
     */
    private String slug;

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields. slug, redirectUrl, childrenJson, tabType and
        // children are not included.
        return "TopChannelData{" +
                "image=" + image +
                "'viewType=" + viewType + '\'' +
                ", simpleName='" + simpleName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", sort=" + sort +
                ", channelId='" + channelId + '\'' +
                ", position='" + position + '\'' +
                ", mySort=" + mySort +
                ", pjCode='" + pjCode + '\'' +
                '}';
    }
}
