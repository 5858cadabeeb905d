package com.ixvatro.news.bean;

/**
 * 推荐接口的请求体: 用户、设备、所在地和条数.
 */
public class ReCommendRequestBody {
    private String userid;
    private String imei;
    private String province;
    private String city;
    private int cnt;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }
}
