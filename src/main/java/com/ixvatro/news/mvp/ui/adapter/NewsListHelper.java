/*
 * Maps each NewsData to one of many row layouts, then creates, binds and animates the matching
 * holder for NewsListAdapter. A view type is the LAYOUT_ID of a holder class. type() picks it from
 * the item's lists and its type and viewType strings, and createViewHolder turns it back into a
 * new holder of that class. onBindViewHolder passes the recyclerView, disposableList, fragment and
 * belongCategoryId held by the base helper, copies the adapter's image flags onto the item, and
 * lets the holder fill its view. addAnimation and removeAnimation start and stop looping content
 * in the holders that have it.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseType24NewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAdvertViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeBannerCommonViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeBannerTopicViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeCardViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeCategoryViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeDangJianViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeFocusViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovBannerInfoViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovEmptyViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovInfoViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovSubNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovUnSubViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeHelpViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeHotViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLeaderViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveNoticeViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsThreePicViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypePicsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectBigImageVIewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectCycleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectImageNoLinkViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectImageViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectListViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeTopNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeTopOfficeViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeTopicViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeVideoViewHolder;

import java.util.List;

public class NewsListHelper extends BaseNewsListHelper {

    /**
     * Each constant reuses a holder's LAYOUT_ID, so the view type doubles as the layout id. If two
     * holders shared an id, the first matching branch in createViewHolder would win for both.
     */
    public static final int TYPE_CATEGORY = BaseTypeCategoryViewHolder.LAYOUT_ID;
    public static final int TYPE_AUDIO = BaseTypeAudioViewHolder.LAYOUT_ID;
    public static final int TYPE_NEWS = BaseTypeNewsViewHolder.LAYOUT_ID;
    public static final int TYPE_VIDEO = BaseTypeVideoViewHolder.LAYOUT_ID;
    public static final int TYPE_LIVE = BaseTypeLiveViewHolder.LAYOUT_ID;
    public static final int TYPE_PICS = BaseTypePicsViewHolder.LAYOUT_ID;
    public static final int TYPE_FOCUS = BaseTypeFocusViewHolder.LAYOUT_ID;
    public static final int TYPE_GOV_EMPTY = BaseTypeGovEmptyViewHolder.LAYOUT_ID;
    public static final int TYPE_SUBJECT = BaseTypeSubjectViewHolder.LAYOUT_ID;
    public static final int TYPE_CARD = BaseTypeCardViewHolder.LAYOUT_ID;
    public static final int TYPE_FAST = BaseTypeHotViewHolder.LAYOUT_ID;
    public static final int TYPE_THREE_PIC = BaseTypeNewsThreePicViewHolder.LAYOUT_ID;
    public static final int TYPE_ADVERT = BaseTypeAdvertViewHolder.LAYOUT_ID;
    public static final int TYPE_COMMON = BaseTypeBannerCommonViewHolder.LAYOUT_ID;
    public static final int TYPE_BANNER_TOPIC = BaseTypeBannerTopicViewHolder.LAYOUT_ID;
    public static final int TYPE_TOPIC = BaseTypeTopicViewHolder.LAYOUT_ID;
    public static final int TYPE_SUBJECT_IMAGE = BaseTypeSubjectImageViewHolder.LAYOUT_ID;
    public static final int TYPE_SUBJECT_IMAGE_NO_LINK = BaseTypeSubjectImageNoLinkViewHolder.LAYOUT_ID;
    public static final int TYPE_SUBJECT_BIG_IMAGE = BaseTypeSubjectBigImageVIewHolder.LAYOUT_ID;
    public static final int TYPE_SUBJECT_CYCLE = BaseTypeSubjectCycleViewHolder.LAYOUT_ID;
    public static final int TYPE_SUBJECT_LIST = BaseTypeSubjectListViewHolder.LAYOUT_ID;
    public static final int TYPE_HELP = BaseTypeHelpViewHolder.LAYOUT_ID;
    public static final int TYPE_TOP_OFFICE = BaseTypeTopOfficeViewHolder.LAYOUT_ID;
    public static final int TYPE_GOV_SINGLE_INFO = BaseTypeGovInfoViewHolder.LAYOUT_ID;
    public static final int TYPE_GOV_INFO = BaseTypeGovBannerInfoViewHolder.LAYOUT_ID;
    public static final int TYPE_SUBSCRIBE_NEWS = BaseTypeGovSubNewsViewHolder.LAYOUT_ID;
    public static final int TYPE_GOV_UNSUB = BaseTypeGovUnSubViewHolder.LAYOUT_ID;
    public static final int TYPE_DANG_JIAN = BaseTypeDangJianViewHolder.LAYOUT_ID;
    public static final int TYPE_LEADER = BaseTypeLeaderViewHolder.LAYOUT_ID;
    public static final int TYPE_TOP_NEWS = BaseTypeTopNewsViewHolder.LAYOUT_ID;
    public static final int TYPE_24_NEWS = BaseType24NewsViewHolder.LAYOUT_ID;

    @Override
    public BaseViewHolder createViewHolder(int type, ViewGroup parent, Context mContext) {


        // Branches are tested in order and the first equal constant wins. Some factories also take
        // the parent ViewGroup, and the focus factory takes its own type constant.
        if (TYPE_CATEGORY == type) {

            return BaseTypeCategoryViewHolder.newInstance(mContext);
        } else if (TYPE_FOCUS == type) {

            return BaseTypeFocusViewHolder.newInstance(mContext, TYPE_FOCUS);
        } else if (TYPE_GOV_EMPTY == type) {

            return BaseTypeGovEmptyViewHolder.newInstance(mContext,parent);
        } else if (TYPE_FAST == type) {

            return BaseTypeHotViewHolder.newInstance(mContext,parent);
        } else if (TYPE_SUBJECT == type) {

            return BaseTypeSubjectViewHolder.newInstance(mContext);
        } else if (TYPE_CARD == type) {

            return BaseTypeCardViewHolder.newInstance(mContext);
        } else if (TYPE_PICS == type) {

            return BaseTypePicsViewHolder.newInstance(mContext);
        } else if (TYPE_THREE_PIC == type) {
            return BaseTypeNewsThreePicViewHolder.newInstance(mContext, parent);

        } else if (TYPE_VIDEO == type) {

            return BaseTypeVideoViewHolder.newInstance(mContext);
        } else if (TYPE_AUDIO == type) {

            return BaseTypeAudioViewHolder.newInstance(mContext);
        } else if (TYPE_ADVERT == type) {

            return BaseTypeAdvertViewHolder.newInstance(mContext);
        }  else if (TYPE_LIVE == type) {

            return BaseTypeLiveViewHolder.newInstance(mContext, parent);
        } else if (TYPE_COMMON == type) {

            return BaseTypeBannerCommonViewHolder.newInstance(mContext);
        }  else if (TYPE_SUBJECT_IMAGE == type) {

            return BaseTypeSubjectImageViewHolder.newInstance(mContext);
        } else if (TYPE_SUBJECT_BIG_IMAGE == type) {

            return BaseTypeSubjectBigImageVIewHolder.newInstance(mContext);
        } else if (TYPE_TOP_OFFICE == type) {

            return BaseTypeTopOfficeViewHolder.newInstance(mContext);
        } else if (TYPE_GOV_INFO == type) {

            return BaseTypeGovBannerInfoViewHolder.newInstance(mContext);
        } else if (TYPE_GOV_SINGLE_INFO == type) {

            return BaseTypeGovInfoViewHolder.newInstance(mContext);
        } else if (TYPE_HELP == type) {

            return BaseTypeHelpViewHolder.newInstance(mContext);
        } else if (TYPE_SUBSCRIBE_NEWS == type) {

            // This branch is the only one that passes the adapter field, so setAdapter must have
            // run on the helper before a row of this type is created.
            return BaseTypeGovSubNewsViewHolder.newInstance(mContext, parent, adapter);
        } else if (TYPE_GOV_UNSUB == type) {

            return BaseTypeGovUnSubViewHolder.newInstance(mContext);
        } else if (TYPE_DANG_JIAN == type) {

            return BaseTypeDangJianViewHolder.newInstance(mContext, parent);
        }  else if (TYPE_TOPIC == type) {

            return BaseTypeTopicViewHolder.newInstance(mContext, parent);
        } else if (TYPE_BANNER_TOPIC == type) {
            return BaseTypeBannerTopicViewHolder.newInstance(mContext, parent);
        } else if (TYPE_SUBJECT_CYCLE == type) {

            return BaseTypeSubjectCycleViewHolder.newInstance(mContext, parent);
        } else if (TYPE_SUBJECT_LIST == type) {

            return BaseTypeSubjectListViewHolder.newInstance(mContext);
        } else if (TYPE_SUBJECT_IMAGE_NO_LINK == type) {

            return BaseTypeSubjectImageNoLinkViewHolder.newInstance(mContext);
        } else if (TYPE_LEADER == type) {

            return BaseTypeLeaderViewHolder.newInstance(mContext, parent);
        } else if (TYPE_24_NEWS == type) {
            return BaseType24NewsViewHolder.newInstance(mContext);
        } else if(TYPE_TOP_NEWS == type){
            return BaseTypeTopNewsViewHolder.newInstance(mContext, parent);
        }

        /**
         * 到这里说明没有找到类型,默认只按照新闻布局处理
         */
        return BaseTypeNewsViewHolder.newInstance(mContext, parent);
    }


    /**
     * Rules are checked from top to bottom and the first hit decides, so the order is part of the
     * mapping. A non-empty head, fast or dangJian list beats any string. Type "advert" with
     * viewType "three" gives TYPE_ADVERT. Type "live" with viewType "noimage" gives TYPE_NEWS
     * because the noimage test comes first, but with viewType "normal" it gives TYPE_LIVE. A null
     * item gets TYPE_NEWS.
     */
    @Override
    public int type(NewsData mNewData) {
        if (mNewData != null) {
            // The constants sit on the left of equals, so a null viewType or type just fails each
            // test instead of throwing.
            String viewType = mNewData.getViewType();
            String type = mNewData.getType();
            // 聚焦图
            if (CheckUtils.isNoEmptyList(mNewData.getHead())) {
                return TYPE_FOCUS;

                // 快速阅读
            } else if (CheckUtils.isNoEmptyList(mNewData.getFastList())) {
                return TYPE_FAST;
                // 党建专区
            } else if (CheckUtils.isNoEmptyList(mNewData.getDangJian())) {
                return TYPE_DANG_JIAN;
            } else if ("gov_empty".equals(type)) {
                return TYPE_GOV_EMPTY;
            } else if ("TYPE_24_NEWS".equals(type)) {
                return TYPE_24_NEWS;
            } else if ("leader".equals(type)) {
                return TYPE_LEADER;
            } else if ("gov_info".equals(type)) {
                return TYPE_GOV_INFO;
            } else if ("gov_unsub".equals(type)) {
                return TYPE_GOV_UNSUB;
            } else if ("TYPE_GOV_SINGLE".equals(type)) {
                return TYPE_GOV_SINGLE_INFO;
            } else if ("gov_news".equals(viewType)) {
                return TYPE_SUBSCRIBE_NEWS;
            } else if ("advert".equals(type)) {
                return TYPE_ADVERT;
            } else if ("help".equals(type)) {
                return TYPE_HELP;
            } else if ("topnews".equals(viewType)) {
                return TYPE_TOP_NEWS;
            } else if ("three".equals(viewType)) {
                return TYPE_THREE_PIC;
            } else if ("noimage".equals(viewType)) {
                return TYPE_NEWS;
            } else if ("live".equals(type)) {
                return TYPE_LIVE;
            } else if ("normal".equals(viewType)) {

                if ("theme".equals(type)) {
                    return TYPE_TOPIC;
                } else {
                    return TYPE_NEWS;
                }
            } else if ("carouselcard".equals(viewType) && "subject".equals(type)) {

                return TYPE_SUBJECT_CYCLE;
            } else if ("subjectlist".equals(viewType) && "subject".equals(type)
                    && CheckUtils.isNoEmptyList(mNewData.getSubjectArticleList())) {

                return TYPE_SUBJECT_LIST;
            } else if ("image".equals(viewType) && "subject".equals(type)) {

                return TYPE_SUBJECT_IMAGE;
            } else if ("smallimg".equals(viewType) && "subject".equals(type)) {

                return TYPE_SUBJECT_IMAGE_NO_LINK;
            } else if ("bigimage".equals(viewType) && "subject".equals(type)) {

                return TYPE_SUBJECT_BIG_IMAGE;
            } else if ("listbigimage".equals(viewType) && "card".equals(type)) {
                // A listbigimage card with no articles gets the plain news layout instead of the
                // card layout.
                if (CheckUtils.isEmptyList(mNewData.getCardArticleList())) {
                    return TYPE_NEWS;
                } else {
                    return TYPE_CARD;
                }
            } else if ("banner".equals(viewType)) {
                if ("common".equals(type)) {

                    return TYPE_COMMON;
                } else if ("normal".equals(type)) {

                    return TYPE_COMMON;
                } else if ("video".equals(type)) {

                    return TYPE_VIDEO;
                } else if ("audio".equals(type)) {

                    return TYPE_COMMON;
                } else if ("image".equals(type)) {

                    return TYPE_COMMON;
                } else if ("link".equals(type)) {

                    return TYPE_COMMON;
                } else if ("theme".equals(type)) {

                    return TYPE_BANNER_TOPIC;
                } else if ("subject".equals(type)) {
                    if (CheckUtils.isEmptyList(mNewData.getBannerUrl())) {

                        return TYPE_NEWS;
                    } else {

                        return TYPE_SUBJECT;
                    }

                } else {
                    return TYPE_NEWS;
                }
            }

        }
        // Reached for a null item or when no branch above matched.
        return TYPE_NEWS;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context mContext, boolean isOnlyWifi, boolean imgMode) {
        // The instanceof checks give type-specific extras to the holders that take them: the
        // RecyclerView for audio and video rows, and the shared disposable list for hot,
        // subject-cycle and live-notice rows.
        if (holder instanceof BaseTypeAudioViewHolder) {

            ((BaseTypeAudioViewHolder) holder).setRecyclerView(recyclerView);
        }
        if (holder instanceof BaseTypeVideoViewHolder) {

            ((BaseTypeVideoViewHolder) holder).setRecycleView(recyclerView);
        }
        // These are the same three holder kinds whose loops addAnimation starts, so all of them
        // add to the one disposableList the adapter supplied.
        if (holder instanceof BaseTypeHotViewHolder) {

            ((BaseTypeHotViewHolder) holder).setDisposable(disposableList);
        }
        if (holder instanceof BaseTypeSubjectCycleViewHolder) {

            ((BaseTypeSubjectCycleViewHolder) holder).setDisposable(disposableList);
        }

        if (holder instanceof BaseTypeLiveNoticeViewHolder) {

            ((BaseTypeLiveNoticeViewHolder) holder).setDisposable(disposableList);
        }

        // Every holder then gets the fragment, category id and RecyclerView last stored on the
        // helper through the adapter's setters.
        holder.setFragment(fragment);
        holder.setBelongCategoryId(belongCategoryId);
        holder.setRecycleView(recyclerView);
        // The flags and category id are written onto the item itself, so they travel with the
        // NewsData passed to setView.
        newsData.setOnlyWifi(isOnlyWifi);
        newsData.setImgMode(imgMode);
        newsData.setBelongCategoryId(belongCategoryId);
        /**
         * 聚焦图的子项同步读图模式和仅wifi设置
         */
        List<NewsData> head = newsData.getHead();
        if (CheckUtils.isNoEmptyList(head)) {
            // Only imgMode and onlyWifi are copied to the head children. belongCategoryId is set
            // on the parent item alone.
            for (int i = 0, count = head.size(); i < count; i++) {
                head.get(i).setImgMode(imgMode);
                head.get(i).setOnlyWifi(isOnlyWifi);
            }
        }
        // setView runs last, so the holder is filled only after every value above has been set.
        holder.setView(newsData, position, mContext);
    }

    @Override
    public void addAnimation(RecyclerView.ViewHolder holder) {
        // The base handling runs first, then holders with looping content start their loop. Each
        // start here is paired with a stop in removeAnimation, so a new looping holder kind needs
        // a branch in both methods.
        super.addAnimation(holder);
        if(holder instanceof BaseTypeHotViewHolder){

            ((BaseTypeHotViewHolder)holder).startLoop();
        }


        if (holder instanceof BaseTypeSubjectCycleViewHolder){
            ((BaseTypeSubjectCycleViewHolder)holder).startLoop();
        }

        if (holder instanceof BaseTypeLiveNoticeViewHolder){
            ((BaseTypeLiveNoticeViewHolder)holder).startLoop();
        }
    }

    @Override
    public void removeAnimation(RecyclerView.ViewHolder holder) {
        // Mirrors addAnimation: after the base handling, it stops the loops of the same three
        // holder kinds.
        super.removeAnimation(holder);
        if(holder instanceof BaseTypeHotViewHolder){

            ((BaseTypeHotViewHolder)holder).stopLoop();
        }

        if (holder instanceof BaseTypeSubjectCycleViewHolder){
            ((BaseTypeSubjectCycleViewHolder)holder).stopLoop();
        }

        if (holder instanceof BaseTypeLiveNoticeViewHolder){
            ((BaseTypeLiveNoticeViewHolder)holder).stopLoop();
        }
    }
}
