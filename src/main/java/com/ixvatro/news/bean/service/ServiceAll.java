package com.ixvatro.news.bean.service;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务首页: 热门（轮播）、快速办理、便民服务、综合服务四组.
 */
public class ServiceAll implements Serializable {
    private Serve bannerServe;
    private Serve quickServe;
    private Serve convenientServe;
    private Serve integratedServe;

    public Serve getBannerServe() {
        return bannerServe;
    }

    public Serve getQuickServe() {
        return quickServe;
    }

    public Serve getConvenientServe() {
        return convenientServe;
    }

    public Serve getIntegratedServe() {
        return integratedServe;
    }

    public static class Serve implements Serializable {
        private ArrayList<ServiceItem> serveList;

        public ArrayList<ServiceItem> getServeList() {
            return serveList;
        }
    }
}
