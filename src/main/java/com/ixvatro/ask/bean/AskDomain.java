package com.ixvatro.ask.bean;

import java.io.Serializable;

/**
 * 问政领域 (domain).
 */
public class AskDomain implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
