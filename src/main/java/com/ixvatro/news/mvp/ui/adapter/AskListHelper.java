/*
 * Maps each NewsData row of the ask list to one of nine row layouts, then builds and binds the
 * matching view holder. type turns the row's view-type string into an int that is some holder's
 * LAYOUT_ID, and createViewHolder turns that int back into a holder. onBindViewHolder first copies
 * the Wi-Fi-only and image-mode flags onto the row and its nested ask data, then hands each holder
 * the part of the row it draws. The string constants and the int constants must stay paired,
 * because type and createViewHolder compare against the same ints.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskCountViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskMultiAskViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskMultiProgressViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskMultiReplyViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskTitleViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskTopBannerViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskViewHolder;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeCardViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectImageViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectViewHolder;

/**
 * * 描述： 问政adapter type
 */

public class AskListHelper extends BaseNewsListHelper {
    /**
     * Incoming view-type strings are matched with String.equals, so each must equal the value sent
     * in the data exactly, case included.
     */
    public static final String VIEW_TYPE_TOP_BANNER = "TYPE_TOP_BANNER";
    public static final String VIEW_TYPE_ASK_COUNT = "TYPE_ASK_COUNT";
    public static final String VIEW_TYPE_ASK = "TYPE_ASK";
    public static final String VIEW_TYPE_CARD = "ASK_TYPE_CARD";
    public static final String VIEW_TYPE_MIDDLE_BANNER = "VIEW_TYPE_MIDDLE_BANNER";
    public final static String VIEW_TYPE_MUlTI_REPLY = "TYPE_MUlTI_REPLY";
    public final static String VIEW_TYPE_MUlTI_PROGRESS = "TYPE_MUlTI_PROGRESS";
    public final static String VIEW_TYPE_ASK_TITLE = "TYPE_ASK_TITLE";
    public final static String VIEW_TYPE_MULTI_ASK = "VIEW_TYPE_MULTI_ASK";


    /**
     * Each view type is the LAYOUT_ID of the holder that draws it, so the int given to
     * createViewHolder identifies the layout directly; TYPE_ASK is the only public one.
     */
    private final static int TYPE_TOP_BANNER = BaseTypeAskTopBannerViewHolder.LAYOUT_ID;
    private final static int TYPE_ASK_COUNT = BaseTypeAskCountViewHolder.LAYOUT_ID;
    public final static int TYPE_ASK = BaseTypeAskViewHolder.LAYOUT_ID;
    private final static int TYPE_CARD = BaseTypeCardViewHolder.LAYOUT_ID;
    private final static int TYPE_MIDDLE_BANNER = BaseTypeSubjectViewHolder.LAYOUT_ID;
    private final static int TYPE_MUlTI_REPLY = BaseTypeAskMultiReplyViewHolder.LAYOUT_ID;
    private final static int TYPE_MUlTI_PROGRESS = BaseTypeAskMultiProgressViewHolder.LAYOUT_ID;
    private final static int TYPE_ASK_TITLE = BaseTypeAskTitleViewHolder.LAYOUT_ID;
    private final static int TYPE_MULTI_ASK = BaseTypeAskMultiAskViewHolder.LAYOUT_ID;


    @Override
    public int type(NewsData newsData) {
        // The checks run in order and the first match wins; a null or unknown string, such as
        // "TYPE_FOO", matches nothing and falls through to TYPE_ASK_TITLE.
        String viewTye = newsData.getViewType();
        if (VIEW_TYPE_TOP_BANNER.equals(viewTye)) {
            return TYPE_TOP_BANNER;
        } else if (VIEW_TYPE_ASK_COUNT.equals(viewTye)) {
            return TYPE_ASK_COUNT;
        } else if (VIEW_TYPE_ASK.equals(viewTye)) {
            return TYPE_ASK;
        } else if (VIEW_TYPE_CARD.equals(viewTye)) {
            return TYPE_CARD;
        } else if (VIEW_TYPE_MIDDLE_BANNER.equals(viewTye)) {
            return TYPE_MIDDLE_BANNER;
        } else if (VIEW_TYPE_MUlTI_REPLY.equals(viewTye)) {
            return TYPE_MUlTI_REPLY;
        } else if (VIEW_TYPE_ASK_TITLE.equals(viewTye)) {
            return TYPE_ASK_TITLE;
        } else if (VIEW_TYPE_MUlTI_PROGRESS.equals(viewTye)) {
            return TYPE_MUlTI_PROGRESS;
        } else if (VIEW_TYPE_MULTI_ASK.equals(viewTye)) {
            return TYPE_MULTI_ASK;
        }
        // Unknown types are shown as ask titles, not as plain ask rows.
        return TYPE_ASK_TITLE;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context mContext, boolean isOnlyWifi, boolean isImgmode) {
        // The flags are written onto the row before binding so holders can read them from the data
        // they receive; the nested ask data gets its own copy because several holders are given
        // only getAskNewsData().
        newsData.setOnlyWifi(isOnlyWifi);
        newsData.setImgMode(isImgmode);
        if (newsData.getAskNewsData() != null) {
            newsData.getAskNewsData().setOnlyWifi(isOnlyWifi);
            newsData.getAskNewsData().setImgMode(isImgmode);
        }
        // The instanceof checks are not chained with else, so every one is evaluated; each holder
        // gets a different slice of the row: the nested ask data, the full row, the ask list or
        // the progress data.
        if (holder instanceof BaseTypeAskTopBannerViewHolder) {
            holder.setView(newsData.getAskNewsData(), position, mContext);
        }
        if (holder instanceof BaseTypeAskCountViewHolder) {
            holder.setView(newsData.getAskNewsData(), position, mContext);
        }
        if (holder instanceof BaseTypeAskViewHolder) {
            holder.setView(newsData.getAskNewsData(), position, mContext);
        }
        if (holder instanceof BaseTypeCardViewHolder) {
            holder.setView(newsData, position, mContext);
        }
        if (holder instanceof BaseTypeSubjectImageViewHolder) {
            holder.setView(newsData, position, mContext);
        }
        if (holder instanceof BaseTypeAskMultiReplyViewHolder) {
            holder.setView(newsData.getAskList(), position, mContext);
        }
        if (holder instanceof BaseTypeAskMultiProgressViewHolder) {
            holder.setView(newsData.getAskProgressData(), position, mContext);
        }
        if (holder instanceof BaseTypeAskTitleViewHolder) {
            holder.setView(newsData.getAskNewsData(), position, mContext);
        }
        if (holder instanceof BaseTypeAskMultiAskViewHolder) {
            holder.setView(newsData.getAskList(), position, mContext);
        }
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context mContext) {
        // No branch tests TYPE_ASK, so it and any unmatched id reach the last line and get a
        // BaseTypeAskViewHolder; some factories take the parent ViewGroup and some only the
        // context.
        if (viewType == TYPE_TOP_BANNER) {
            return BaseTypeAskTopBannerViewHolder.newInstance(mContext, parent);
        } else if (viewType == TYPE_ASK_COUNT) {
            return BaseTypeAskCountViewHolder.newInstance(mContext, parent);
        } else if (viewType == TYPE_CARD) {
            return BaseTypeCardViewHolder.newInstance(mContext);
        } else if (viewType == TYPE_MIDDLE_BANNER) {
            return BaseTypeSubjectImageViewHolder.newInstance(mContext);
        } else if (viewType == TYPE_MUlTI_REPLY) {
            return BaseTypeAskMultiReplyViewHolder.newInstance(mContext, parent);
        } else if (viewType == TYPE_MUlTI_PROGRESS) {
            return BaseTypeAskMultiProgressViewHolder.newInstance(mContext, parent);
        } else if (viewType == TYPE_ASK_TITLE) {
            return BaseTypeAskTitleViewHolder.newInstance(mContext);
        } else if (viewType == TYPE_MULTI_ASK) {
            return BaseTypeAskMultiAskViewHolder.newInstance(mContext, parent);
        }
        return BaseTypeAskViewHolder.newInstance(mContext, parent);
    }
}
