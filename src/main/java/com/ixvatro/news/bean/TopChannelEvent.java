package com.ixvatro.news.bean;

/**
 * 频道编辑后发到首页的事件（tag "channel"）: type 1 频道有变化, 2 有变化且点了某频道, 3 无变化但点了某频道.
 */
public class TopChannelEvent {
    private int type;
    private TopChannelData topChannelData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TopChannelData getTopChannelData() {
        return topChannelData;
    }

    public void setTopChannelData(TopChannelData topChannelData) {
        this.topChannelData = topChannelData;
    }
}
