package com.ixvatro.ask.bean;

/**
 * 筛选弹窗的一项: an id ("" for any) and its label.
 */
public class AskPopItem {
    private String id;
    private String name;

    public AskPopItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
