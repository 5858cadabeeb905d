package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.Page;

/**
 * 专题区块的分页状态: staus 0 空闲, 1 加载中; position 为“更多”行在列表中的位置.
 */
public class TopicBlock {
    private String id;
    private int staus;
    private int position;
    private Page page;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStaus() {
        return staus;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
