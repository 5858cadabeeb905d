package com.ixvatro.commonbusiness.manager.advert;

/**
 * 广告统计上报的请求体: 应用、渠道和设备信息、签名，data 中为广告事件.
 */
public class AdPost {
    private String app_key;
    private String platform;
    private String client_ver;
    private String client_code;
    private String channel_num;
    private String device_os;
    private String device_model;
    private String device_product;
    private String device_size;
    private String udid;
    private String posttimestamp;
    private String signature;
    private AdPostData data;

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setClient_ver(String client_ver) {
        this.client_ver = client_ver;
    }

    public void setClient_code(String client_code) {
        this.client_code = client_code;
    }

    public void setChannel_num(String channel_num) {
        this.channel_num = channel_num;
    }

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_product(String device_product) {
        this.device_product = device_product;
    }

    public void setDevice_size(String device_size) {
        this.device_size = device_size;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setPosttimestamp(String posttimestamp) {
        this.posttimestamp = posttimestamp;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setData(AdPostData data) {
        this.data = data;
    }
}
