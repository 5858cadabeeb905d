/*
 * Holds one message type (id, name, delete flag and a list of complaint strings) plus an isCheck
 * flag that ComplaintTypeAdapter uses to mark the selected entry.
 */
package com.garlevel.sjdb.liuyan;

import java.util.List;

/**
 * 留言类型
 */

public class ComplaintType {

    private List<String> complaints;
    private int id;
    private int isDelete;
    private String typeName;
    /**
     * Selection state for the list UI; the adapter's click handler clears every entry before
     * setting one, so through it at most one entry is true.
     */
    private boolean isCheck;

    public void setComplaints(List<String> complaints) {
        this.complaints = complaints;
    }

    public List<String> getComplaints() {
        return complaints;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Prints all five fields, the selection flag included, for logging.
     */
    @Override
    public String toString() {
        return "ComplaintType{" +
                "complaints=" + complaints +
                ", id=" + id +
                ", isDelete=" + isDelete +
                ", typeName='" + typeName + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
