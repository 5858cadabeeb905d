package com.ixvatro.news.manager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.paper.bean.PaperItemData;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 列表条目的公共处理: 把接口数据摊平成列表项, 标题（已读置灰）、标签、来源、数量文字和图片.
 */
public class AdapterUtils {

    /**
     * 首页数据摊平: 头条合成一个聚焦图项, 然后是置顶, 最后是列表.
     */
    public static List<NewsData> convertData(Context context, NewsGroup newsGroup) {
        return convertData(context, newsGroup, null);
    }

    /**
     * 同上; shown 为已经显示的数据, 加载更多时已显示过的文章不再重复添加.
     */
    public static List<NewsData> convertData(Context context, NewsGroup newsGroup, List<NewsData> shown) {
        List<NewsData> result = new ArrayList<>();
        if (newsGroup == null) {
            return result;
        }
        if (CheckUtils.isNoEmptyList(newsGroup.getHead())) {
            NewsData focus = new NewsData();
            focus.setHead(newsGroup.getHead());
            focus.setCategoryInfo(newsGroup.getCategoryInfo());
            result.add(focus);
        }
        addNew(result, newsGroup.getTop(), shown);
        addNew(result, newsGroup.getList(), shown);
        return result;
    }

    private static void addNew(List<NewsData> into, List<NewsData> items, List<NewsData> shown) {
        if (items == null) {
            return;
        }
        for (NewsData item : items) {
            if (item == null) {
                continue;
            }
            // 合成项（快播、党建、领导等）没有 id, 只按 id 去重
            if (shown != null && !TextUtils.isEmpty(item.getId()) && shown.contains(item)) {
                continue;
            }
            into.add(item);
        }
    }

    /**
     * 列表图片: 裁剪图或原图（isTailor）, 按顺序.
     */
    public static List<String> getImages(NewsData newsData) {
        List<String> images = newsData.isTailor() ? newsData.getImages() : newsData.getRealImages();
        return images == null ? new ArrayList<String>() : images;
    }

    /**
     * 列表首图, 没有时为 "".
     */
    public static String getImage(NewsData newsData) {
        if (newsData == null) {
            return "";
        }
        List<String> images = getImages(newsData);
        if (CheckUtils.isNoEmptyList(images) && images.get(0) != null) {
            return images.get(0);
        }
        return "";
    }

    public static void setTitle(Context context, TextView titleView, NewsData newsData) {
        if (titleView == null || newsData == null) {
            return;
        }
        setText(titleView, getTitle(newsData), newsData.isHtml());
        setTitleColor(context, titleView, newsData);
    }

    public static void setTitle(Context context, TextView titleView, PaperItemData itemData, String belongCategoryId) {
        if (titleView == null || itemData == null) {
            return;
        }
        titleView.setText(itemData.getTitle());
        setReadColor(context, titleView, isRead(context, itemData.getId(), belongCategoryId));
    }

    public static void setTagAndTitle(Context context, TextView tagView, TextView titleView, NewsData newsData) {
        if (newsData == null) {
            return;
        }
        setTagAndTitle(context, tagView, titleView, newsData.getTags(), getTitle(newsData), newsData.isHtml());
        if (titleView != null) {
            setTitleColor(context, titleView, newsData);
        }
    }

    /**
     * 标签为空时隐藏标签; isHtml 时标题按 html 显示.
     */
    public static void setTagAndTitle(Context context, TextView tagView, TextView titleView, String tag, String title, boolean isHtml) {
        if (tagView != null) {
            addTagView(tagView, tag);
        }
        if (titleView != null) {
            setText(titleView, title, isHtml);
        }
    }

    /**
     * 已读的标题置灰.
     */
    public static void setTitleColor(Context context, TextView titleView, NewsData newsData) {
        if (titleView == null || newsData == null) {
            return;
        }
        setReadColor(context, titleView, isRead(context, newsData.getArticleId(), newsData.getBelongCategoryId()));
    }

    public static void addReadStatus(Context context, PaperItemData itemData, String belongCategoryId) {
        if (itemData == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", itemData.getId());
        params.put("type", itemData.getViewType());
        params.put("sysCode", itemData.getSysCode());
        params.put("title", itemData.getTitle());
        if (CheckUtils.isNoEmptyStr(belongCategoryId)) {
            params.put("belongCategoryId", belongCategoryId);
        }
        RouterDataManager.doMineMethod(context, "saveReadStatus", params);
    }

    public static void addTagView(TextView tagView, String tags) {
        if (tagView == null) {
            return;
        }
        if (TextUtils.isEmpty(tags)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tags);
        }
    }

    /**
     * 来源: source, 没有时用 copyfrom; 都没有时隐藏.
     */
    public static void addSourceView(TextView sourceView, NewsData newsData) {
        if (sourceView == null || newsData == null) {
            return;
        }
        String source = CheckUtils.isNoEmptyStr(newsData.getSource()) ? newsData.getSource() : newsData.getCopyfrom();
        if (TextUtils.isEmpty(source)) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(source);
        }
    }

    public static void setCommentNum(int comments, TextView numView) {
        setCount(numView, comments, R.string.news_comment_count);
    }

    public static void setLiveCount(TextView numView, int hits) {
        setCount(numView, hits, R.string.news_live_count);
    }

    public static void setJoinCount(TextView numView, int hits) {
        setCount(numView, hits, R.string.news_join_count);
    }

    public static String getAudioCount(int hits) {
        return formatCount(hits) + "次播放";
    }

    private static void setCount(TextView numView, int count, int format) {
        if (numView == null) {
            return;
        }
        if (count <= 0) {
            numView.setVisibility(View.GONE);
        } else {
            numView.setVisibility(View.VISIBLE);
            numView.setText(numView.getContext().getString(format, formatCount(count)));
        }
    }

    /**
     * 一万以上按“1.2万”显示.
     */
    private static String formatCount(int count) {
        if (count >= 10000) {
            return String.format(java.util.Locale.US, "%.1f万", count / 10000f);
        }
        return String.valueOf(count);
    }

    private static String getTitle(NewsData newsData) {
        return CheckUtils.isNoEmptyStr(newsData.getListTitle()) ? newsData.getListTitle() : newsData.getTitle();
    }

    private static void setText(TextView view, String text, boolean isHtml) {
        if (text == null) {
            text = "";
        }
        if (isHtml) {
            view.setText(Html.fromHtml(text));
        } else {
            view.setText(text);
        }
    }

    private static boolean isRead(Context context, String articleId, String belongCategoryId) {
        if (TextUtils.isEmpty(articleId)) {
            return false;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("belongCategoryId", belongCategoryId);
        Object read = RouterDataManager.doMineMethod(context, "queryReadStatus", params);
        return read instanceof Boolean && (Boolean) read;
    }

    private static void setReadColor(Context context, TextView titleView, boolean read) {
        titleView.setTextColor(ContextCompat.getColor(context, read ? R.color.news_title_read : R.color.news_title));
    }
}
