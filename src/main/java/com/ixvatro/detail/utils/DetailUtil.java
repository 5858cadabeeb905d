/*
 * Static helpers that turn an ArticleDetailData into the forms other modules take: ShareParams for
 * sharing, a router parameter map for adding or removing a collection, and analytics maps for QT
 * events. collect builds its map with articleToParams, attaches a RouterDataCallBack, and picks
 * the router method from the current collection state. getMediaData separately converts a
 * GovDetailData's media list into MediaData entries, each with a single resource.
 */
package com.ixvatro.detail.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.GovDetailData;
import com.ixvatro.detail.bean.GovMedia;
import com.ixvatro.detail.bean.MediaData;
import com.ixvatro.detail.bean.MediaInfo;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * description：文章详情公共方法
 */
public class DetailUtil {

    /**
     * Copies the shared article fields into a ShareParams builder. The article type then decides
     * the extra data: "audio" adds a music URL, "video" sets the share type, and any other type
     * adds neither.
     */
    public static ShareParams articleDataToShare(ArticleDetailData articleDetailData) {
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(articleDetailData.getListTitle());
        builder.setArticleId(articleDetailData.getArticleId());
        builder.setText(articleDetailData.getDescription());
        builder.setUrl(articleDetailData.getShareUrl());
        builder.setRecRequestId(articleDetailData.getRec_requestid());
        builder.setSysCode(articleDetailData.getSysCode());
        builder.setImageUrl(articleDetailData.getImage());
        builder.setFrom(articleDetailData.getFrom());
        if ("gov".equals(articleDetailData.getSysCode())) {

        }
        if ("audio".equals(articleDetailData.getType())) {
            if (CheckUtils.isNoEmptyList(articleDetailData.getMedias())
                    && CheckUtils.isNoEmptyList(articleDetailData.getMedias().get(0).getResources())) {
                // The music URL is taken only when the first media has at least one resource.
                builder.setMusicUrl(articleDetailData.getMedias().get(0).getResources().get(0).getUrl());
            }
        } else if ("video".equals(articleDetailData.getType())) {
            builder.setShareType("video");
        }
        // Values with no dedicated builder setter travel in a generic map under "categoryName" and
        // "shareImage".
        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryName", articleDetailData.getCategoryName());
        params.put("shareImage", articleDetailData.getShareImage());
        builder.setParams(params);
        return builder.build();
    }


    /**
     * Builds the payload for the user module's collection methods; collect adds a "callBack" entry
     * to the returned map.
     */
    public static HashMap<String, Object> articleToParams(ArticleDetailData articleDetailData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleDetailData.getArticleId());
        params.put("sysCode", articleDetailData.getSysCode());
        params.put("type", articleDetailData.getType());
        // The UTC date is turned into a long by TimeUtils.utc2Long and stored as its decimal
        // string, so the map holds text rather than a number.
        params.put("date", "" + TimeUtils.utc2Long(articleDetailData.getDate()));
        params.put("link", articleDetailData.getLink());
        params.put("images", articleDetailData.getImage());
        params.put("listTitle", articleDetailData.getListTitle());
        params.put("tags", articleDetailData.getTags());
        return params;
    }

    /**
     * isCollect is the state before the tap. True means the article is already collected, so the
     * call removes it; false adds it.
     */
    public static void collect(Context mContext, final boolean isCollect, final ArticleDetailData articleDetailData) {
        HashMap<String, Object> params = articleToParams(articleDetailData);
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Removal only shows a toast. The statistics event, recommendation event and
                // analytics event below are sent only after a successful add.
                if (isCollect) {
                    ToastUtils.showShort(mContext, R.string.collect_cancel);
                } else {
                    //统计收藏
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("article_id", articleDetailData.getArticleId());
                    hashMap.put("title", articleDetailData.getTitle());
                    if (articleDetailData != null && articleDetailData.getSource() != null) {
                        hashMap.put("author", articleDetailData.getSource());
                    } else {
                        hashMap.put("author", "");
                    }
                    StatisticsUtil.onEvent(mContext, "collect", hashMap);
                    //收藏
                    ToastUtils.showShort(mContext, R.string.collect_success);
                    // The recommendation event is limited to sysCode "article" and carries the
                    // recommendation request id.
                    if ("article".equals(articleDetailData.getSysCode())) {
                        RecommendAnalysisUtils.eventCollect(mContext, articleDetailData.getArticleId(), articleDetailData.getRec_requestid());
                    }
                    FZAnalyticsUtil.getInstance().eventArticleCollect(articleDetailData.getCategoryName(), articleDetailData.getArticleId());
                }

            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showShort(mContext, R.string.collect_failed);
            }
        });
        // Both router methods receive the same map, so one callback handles the success and
        // failure toasts in either direction.
        if (isCollect) {
            RouterDataManager.doUserMethod(mContext, "deleteCollection", params);
        } else {
            RouterDataManager.doUserMethod(mContext, "addCollection", params);
        }
    }

    /**
     * Returns null rather than an empty list when the gov data has no media, so callers must check
     * for null.
     */
    public static ArrayList<MediaData> getMediaData(GovDetailData govDetailData) {

        ArrayList<GovMedia> govMediaArrayList = govDetailData.getMediaList();

        if (govMediaArrayList == null || govMediaArrayList.size() <= 0) {
            return null;
        } else {
            ArrayList<MediaData> mediaArrayList = new ArrayList<>();
            MediaData mediaData;
            MediaInfo mediaInfo;
            ArrayList<MediaInfo> mediaInfoArrayList;

            // Each GovMedia yields exactly one MediaData. Its image address doubles as the
            // resource URL, and the encode type and file size are copied onto that single
            // MediaInfo. For example, three GovMedia entries give three MediaData, each with a
            // one-element resource list.
            for (GovMedia govMedia : govMediaArrayList) {
                mediaData = new MediaData();
                mediaData.setDescription(govMedia.getDescription());
                mediaData.setImage(govMedia.getImage());
                mediaData.setTimes(govMedia.getTimes());

                mediaInfo = new MediaInfo();
                mediaInfo.setUrl(govMedia.getImage());
                mediaInfo.setEnctype(govMedia.getEncodeType());

                mediaInfoArrayList = new ArrayList<>();
                mediaInfoArrayList.add(mediaInfo);
                mediaData.setResources(mediaInfoArrayList);
                // The size is set after the MediaInfo is added, but the list holds a reference to
                // the same object, so the size is still visible through the resources.
                mediaInfo.setSize(govMedia.getFilesize());

                mediaArrayList.add(mediaData);
            }
            return mediaArrayList;
        }
    }

    /**
     * 获取文章统计参数
     */
    public static HashMap<String, Object> getQtParams(ArticleDetailData articleDetailData, String channelName) {
        // Delegates to the one-argument overload and adds "share_channel_name" only when
        // channelName is non-empty. A null or "" channel therefore returns exactly the base map.
        HashMap<String, Object> params = getQtParams(articleDetailData);
        if (TextUtils.isEmpty(channelName)) {
            return params;
        }
        params.put("share_channel_name", channelName);
        return params;
    }

    /**
     * 获取文章统计参数
     */
    public static HashMap<String, Object> getQtParams(ArticleDetailData articleDetailData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_name", articleDetailData.getTitle());
        params.put("article_type", articleDetailData.getType());
        String authors = articleDetailData.getFinalAuthors();

        params.put("article_author", authors);
        params.put("article_id", articleDetailData.getArticleId());
        // The flag is compared with "1". Any other value, including null, is reported as "否".
        params.put("originality", "1".equals(articleDetailData.getDoc_original_flag()) ? "是" : "否");
        // Unlike articleToParams, the creation date is stored as the long itself, not as a string.
        params.put("current_create_date", TimeUtils.utc2Long(articleDetailData.getDate()));
        return params;
    }

}
