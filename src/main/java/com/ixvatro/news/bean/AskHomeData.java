package com.ixvatro.news.bean;

import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.bean.AskProgressData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问政首页的各块: 轮播、人次统计、热门问政、问卷、中间 banner、最新回复、最新动态、观点和各市统计.
 */
public class AskHomeData implements Serializable {
    private ArrayList<AskNewsData> topBanner;
    private int threadsTotal;
    private int asTotal;
    private int lastAsTotal;
    private int lastThreadsTotal;
    private ArrayList<AskNewsData> hotList;
    private NewsGroup surveyList;
    private NewsData midBanner;
    private ArrayList<AskNewsData> lasAsList;
    private NewsGroup hotspot;
    private ArrayList<AskNewsData> viewPointList;
    private ArrayList<AskProgressData> cityStatisticVOList;

    public ArrayList<AskNewsData> getTopBanner() {
        return topBanner;
    }

    public int getThreadsTotal() {
        return threadsTotal;
    }

    public int getAsTotal() {
        return asTotal;
    }

    public int getLastAsTotal() {
        return lastAsTotal;
    }

    public int getLastThreadsTotal() {
        return lastThreadsTotal;
    }

    public ArrayList<AskNewsData> getHotList() {
        return hotList;
    }

    public NewsGroup getSurveyList() {
        return surveyList;
    }

    public NewsData getMidBanner() {
        return midBanner;
    }

    public ArrayList<AskNewsData> getLasAsList() {
        return lasAsList;
    }

    public NewsGroup getHotspot() {
        return hotspot;
    }

    public ArrayList<AskNewsData> getViewPointList() {
        return viewPointList;
    }

    public ArrayList<AskProgressData> getCityStatisticVOList() {
        return cityStatisticVOList;
    }
}
