package com.ixvatro.commonbusiness.manager.advert;

import java.util.ArrayList;

/**
 * 广告统计上报的事件列表.
 */
public class AdPostData {
    private ArrayList<Advert> ad;

    public void setAd(ArrayList<Advert> ad) {
        this.ad = ad;
    }
}
