/*
 * Exposes news-module operations to other modules through a router-registered provider whose
 * doMethod picks an action by a string key. Only "getColumnKeyValue" returns a value, taken from
 * TopChannelManager; the other keys run side effects and the call returns null. The two media keys
 * report playback to FZAnalyticsUtil and QTManager. The area-code key asks the server for a local
 * channel, stores the chosen city in LocateUtils (falling back to its defaults), and tells an
 * already created home page to refresh through EventBus.
 */
package com.ixvatro.news.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopchannelInfoResult;
import com.ixvatro.news.manager.NewsDataUtils;
import com.ixvatro.news.manager.TopChannelManager;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;
import com.ixvatro.router.provider.NewsRouterProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ARouter path under which other modules obtain this provider.
 */
@Route(path = "/news/provider")
public class NewsProvider implements NewsRouterProvider {
    /**
     * Nothing to set up; every action works from the arguments passed to doMethod.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String getCategoryId() {
        return null;
    }

    @Override
    public Object doMethod(Context context, String key, HashMap<String, Object> params) {
        // A null or empty key returns null before any action runs.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Only this key produces a result; unknown keys and the three action keys below all end at
        // the final return null.
        if ("getColumnKeyValue".equals(key)) {
            return TopChannelManager.getInstance().getColumnKeyValue();

        } else if ("getLocalInfoByAdCode".equals(key)) {
            // Starts an asynchronous request, so the city reaches LocateUtils later and is never
            // part of this method's return value.
            getChannelInfoByAreaCode( params);

        } else if ("fzdata".equals(key)) {
            fzdate(context, params);
        } else if ("qtmediaplay".equals(key)) {
            qtmediaplay(context, params);
        }

        return null;
    }

    /*
     * 根据当前页面上报媒体播放完成
     * */
    private void qtmediaplay(Context context, HashMap<String, Object> params) {
        try {
            // A non-String value under "dataJson" throws ClassCastException, which is caught below
            // like a JSON parse failure.
            String datajson = (String) params.get("dataJson");
            if (TextUtils.isEmpty(datajson)) {
                return;
            }

            Gson gson = new Gson();
            // A TypeToken is needed because the generic list type is otherwise erased and Gson
            // could not build NewsData elements.
            ArrayList<NewsData> newsDatas = gson.fromJson(datajson, new TypeToken<ArrayList<NewsData>>() {
            }.getType());
            if (newsDatas == null || newsDatas.size() <= 0) {
                return;
            }

            // The foreground activity's simple class name decides which page the completion is
            // reported against.
            Activity activity = ArmsUtils.obtainAppComponentFromContext(context).appManager().getCurrentActivity();


            // Any activity not listed in the switch keeps this default, so an unknown screen
            // reports as "home_pg".
            String page = "home_pg";
            String sname = activity.getClass().getSimpleName();

            switch (sname) {
                case "MainActivity":
                    page = "home_pg";
                    break;
                case "SearchActivity":
                    page = "search_pg";
                    break;
                case "NewsDetailActivity":
                    page = "article_details_pg";
                    break;
                // Audio and news details share one page name, so both report as
                // "article_details_pg".
                case "AudioDetailActivity":
                    page = "article_details_pg";
                    break;
            }

            // Page and parameters are written to QTManager's static fields just before the
            // completion event, and only the first item of the parsed list is used.
            QTManager.mediaPage = page;
            QTManager.mediaParams = NewsDataUtils.getQtParams(newsDatas.get(0));
            QTManager.onEventMediaComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 媒体播放事件上报
     * */
    private void fzdate(Context context, HashMap<String, Object> params) {
        try {
            String aid = (String) params.get("aid");
            String mediaName = (String) params.get("mediaName");
            String mediaUrl = (String) params.get("mediaUrl");
            String mediaType = (String) params.get("mediaType");
            // No recommendation id is passed in; this event is always reported with an empty one.
            String recommendId = "";
            String createTime = (String) params.get("createTime");
            String eventType = (String) params.get("eventType");
            // The caller's "progress" value is sent as the play position.
            String position = (String) params.get("progress");
            String duration = (String) params.get("duration");

            FZAnalyticsUtil.getInstance().eventMediaPlay(aid, mediaName, mediaUrl, mediaType, recommendId, createTime, eventType, position, duration);

            // Every event type is reported above, but only "ended" also fires the completion
            // event; this path does not set QTManager.mediaPage or mediaParams itself.
            if ("ended".equals(eventType)) {
                QTManager.onEventMediaComplete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getChannelInfoByAreaCode(HashMap<String, Object> params) {
        // String concatenation turns a missing value into the text "null" rather than a null
        // reference.
        String cityCode = params.get("cityCode") + "";
        String adCode = params.get("adCode") + "";
        Api.getDefault(NewsApiService.class)
                .getChannelInfoByAreaCode(cityCode, adCode)
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<TopchannelInfoResult>() {
                    @Override
                    public void onNext(TopchannelInfoResult response) {
                        // Three outcomes: a successful response with data stores the server's
                        // category id and name; a successful response without data, or an
                        // unsuccessful one, stores the defaults.
                        if (ResultUtil.isOK(response)) {
                            if (response.getData() != null) {
                                LocateUtils.setSelectedCityID(response.getData().getCategoryId());
                                LocateUtils.setSelectedCityName(response.getData().getName());
                            } else {
                                LocateUtils.setSelectedCityID(LocateUtils.DEFALUT_ID);
                                LocateUtils.setSelectedCityName(LocateUtils.DEFAULT_CITY_NAME);
                            }
                        } else {
                            LocateUtils.setSelectedCityID(LocateUtils.DEFALUT_ID);
                            LocateUtils.setSelectedCityName(LocateUtils.DEFAULT_CITY_NAME);
                        }
                        // The message goes out only if the home fragment already exists, since a
                        // later-created home page can read the stored city itself.
                        if (HomeFragment.isCreate) {
                            MLog.s("onLocationChanged=定位太慢了 首页已创建");
                            EventBusUtils.sendMessage("success", "tag_update_local");
                        } else {
                            MLog.s("onLocationChanged=定位速度正常 首页没有建");
                        }
                    }

                    @Override
                    public void onError(int code) {
                        // On error the defaults are stored, but unlike onNext no update message is
                        // sent to the home page.
                        LocateUtils.setSelectedCityID(LocateUtils.DEFALUT_ID);
                        LocateUtils.setSelectedCityName(LocateUtils.DEFAULT_CITY_NAME);
                    }
                });
    }

}
