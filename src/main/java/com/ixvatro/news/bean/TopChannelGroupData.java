/*
 * Describes a named group of navigation channels, storable through LitePal and Serializable.
 * Groups sort ascending by mySort, and clone copies the three fields into a new instance.
 */
package com.ixvatro.news.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 顶层导航栏分组实体
 */
public class TopChannelGroupData extends DataSupport implements Comparable<TopChannelGroupData>, Serializable, Cloneable {
    private String groupCode;
    private String groupName;
    private int mySort;// 用于syn排序

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getMySort() {
        return mySort;
    }

    public void setMySort(int mySort) {
        this.mySort = mySort;
    }

    @Override
    public Object clone() {
        // Builds a new object through setters rather than calling super.clone. Every field is a
        // String or an int, so nothing is shared with the original.
        TopChannelGroupData topChannelData = null;
        try {
            topChannelData = new TopChannelGroupData();
            topChannelData.setGroupCode(groupCode);
            topChannelData.setGroupName(groupName);
            topChannelData.setMySort(mySort);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return topChannelData;
    }

    @Override
    public int compareTo(TopChannelGroupData another) {
        // For example, mySort 2 against 5 gives -3, which places this group first.
        return (this.mySort - another.getMySort());
    }
}
