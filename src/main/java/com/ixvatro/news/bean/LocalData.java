package com.ixvatro.news.bean;

import java.io.Serializable;

/**
 * 城市菜单的一项: label 为城市名, value 为该城市栏目的 categoryId.
 */
public class LocalData implements Serializable {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
