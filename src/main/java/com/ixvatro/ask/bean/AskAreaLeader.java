package com.ixvatro.ask.bean;

import java.io.Serializable;

/**
 * 地区、部门或领导: one entry of the area, department and leader lists.
 */
public class AskAreaLeader implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
