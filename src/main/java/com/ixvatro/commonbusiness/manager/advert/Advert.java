package com.ixvatro.commonbusiness.manager.advert;

/**
 * 一条广告事件（展示、点击等）及当时的用户、网络和位置信息.
 */
public class Advert {
    private String ad_id;
    private String ad_title;
    private String advert_position;
    private String event_name;
    private String ctime;
    private String operate_time;
    private String visit_id;
    private String visit_start_time;
    private String state;
    private String user_id;
    private String user_name;
    private String user_type;
    private String network_state;
    private String sp;
    private String isoCC;
    private String MCC;
    private String MNC;
    private String latitude;
    private String longitude;

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public void setAdvert_position(String advert_position) {
        this.advert_position = advert_position;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public void setVisit_start_time(String visit_start_time) {
        this.visit_start_time = visit_start_time;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setNetwork_state(String network_state) {
        this.network_state = network_state;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public void setIsoCC(String isoCC) {
        this.isoCC = isoCC;
    }

    public void setMCC(String MCC) {
        this.MCC = MCC;
    }

    public void setMNC(String MNC) {
        this.MNC = MNC;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
