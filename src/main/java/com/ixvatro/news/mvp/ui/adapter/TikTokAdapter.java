/*
 * Adapter for a vertical short-video feed: each row shows a NewsData item's thumbnail, author,
 * expandable description and buttons to like, comment, share and collect it. Like, comment and
 * collect actions go through RouterDataManager by string method name, and their callbacks update
 * both the row's views and the item's isPraise/isCollect flags. All rows share three pieces of
 * state: the liked-id list loaded in the constructor, a description width measured once, and the
 * paging cursor. setData replaces the list, addMoreData appends to it, and getMaxId hands back the
 * cursor for the next page request.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.TextViewLinesUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.PSmartLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.activity.TikTokActivity;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;
import java.util.List;

/**
 * Rows are bound from mVideoList by position; action callbacks keep the position they were bound
 * with.
 */
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.ViewHolder> {

    /**
     * Holds the list object given by the caller. addMoreData appends to that same object, so the
     * caller's list grows too.
     */
    private List<NewsData> mVideoList;
    private TikTokActivity activity;
    private final ShareDialog shareDialog;

    /**
     * Width in pixels of the description TextView, 0 until the first row is laid out. Once
     * measured it is reused to count description lines on every row, on the assumption that all
     * rows share one width.
     */
    private int mTvDesWidth;

    /**
     * Article ids the user has liked, loaded once through the router. Successful praises add to
     * it, and each bind checks it to choose the like icon.
     */
    private List<String> mAllPraisedId;


    private PSmartLayout pSmartLayout;

    /**
     * 分页信息，用于加载更多
     */
    private Page page;


    public TikTokAdapter(TikTokActivity activity, List<NewsData> videoList, PSmartLayout smartLayout) {
        this.activity = activity;
        this.mVideoList = videoList;
        this.pSmartLayout = smartLayout;

        shareDialog = new ShareDialog(activity);
        // The router returns a plain Object, so it is cast to a list of id strings here.
        mAllPraisedId = (List<String>) RouterDataManager.doDetailMethod(activity, "queryAllPraisedId", null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_tik_tok, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Views are recycled, so all per-row state is reset first. Like stays disabled until the
        // liked check below decides, and the line limit is lifted so the line count is taken on
        // the full text.
        holder.mFrameLayout.removeAllViews();
        holder.mTvFabulous.setEnabled(false);
        holder.mTvDes.setMaxLines(Integer.MAX_VALUE);

        // The expand toggle stays hidden unless setDesTextView finds more than two lines.
        holder.mIvCrontrol.setVisibility(View.INVISIBLE);

        final NewsData data = mVideoList.get(position);
        if (data == null) return;

        // A rebound row always starts collapsed. isPraise is cleared here and then set again from
        // mAllPraisedId further down.
        data.isOpen = false;
        data.isPraise = false;

        holder.mIvCrontrol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_open, 0);

        String videoImgUrl = data.getImageUrl();
        ImageUtils.loadImage(activity, holder.img_thumb, videoImgUrl, R.color.black, false);
        ImageUtils.loadImage(activity, holder.mRiAuthor, data.getFilmAvatar(), R.drawable.mine_avatar, false);

        setTextString("@" + data.getDoc_author(), holder.mTvVideoAuthor);

        holder.mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.setParams(articleDataToShare(data));
                shareDialog.show();
            }
        });

        String description = data.getDescription();
        setTextString(description, holder.mTvDes);

        // On the first bind the TextView has not been laid out and its width is 0. The pre-draw
        // listener waits for layout, removes itself so it runs only once, stores the width, then
        // checks the line count; returning true lets the frame draw. Later binds reuse the stored
        // width at once.
        if (mTvDesWidth == 0) {
            holder.mTvDes.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.mTvDes.getViewTreeObserver().removeOnPreDrawListener(this);
                    mTvDesWidth = holder.mTvDes.getWidth();
                    setDesTextView(holder.mTvDes, holder.mIvCrontrol, description);
                    return true;

                }
            });
        } else {
            setDesTextView(holder.mTvDes, holder.mIvCrontrol, description);
        }

        // The toggle flips the item's isOpen between a 2-line collapsed view and a 10-line
        // expanded view, swapping the arrow icon to match.
        holder.mIvCrontrol.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                if (data.isOpen) {
                    data.isOpen = false;
                    holder.mIvCrontrol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_open, 0);
                    holder.mTvDes.setMaxLines(2);
                } else {
                    data.isOpen = true;
                    holder.mIvCrontrol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_retract, 0);
                    holder.mTvDes.setMaxLines(10);
                }
            }
        });

        // Marks on the activity that the comment editor is starting, then opens it through the
        // router. The request is a new comment, not a reply, and asks for no result.
        holder.mTvWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setCommentEditActivityStart(true);
                HashMap<String, Object> params = new HashMap<>();
                params.put("articleId", data.getArticleId());
                params.put("sysCode", data.getSysCode());
                params.put("categoryId", data.getCategoryId());
                params.put("isReply", false);
                params.put("notOnResult", true);
                params.put("hint", "写评论...");
                params.put("categoryName", "小视频");

                RouterDataManager.doCommentMethod(activity, "comment", params);
            }
        });

        // changeInt gives "" for a count of zero, so setTextNum shows the label "评论" instead of
        // "0". Example: 2,500,000 comments shows "250w".
        setTextNum(changeInt(data.getComments()), holder.mTvComment, "评论");
        holder.mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like button is passed along so a like made inside the comment dialog can
                // update this row.
                startCommentDialog(data, holder.mTvFabulous, position);
            }
        });

        setTextNum(changeInt(data.getLikes()), holder.mTvFabulous, "点赞");

        //根据数据判断是否已点赞
        if (mAllPraisedId.contains(data.getArticleId())) {
            // A liked row is disabled and gets no new listener. Because the view is disabled, a
            // click listener left from an earlier bind of this recycled view cannot fire.
            holder.mTvFabulous.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.btn_like_w_sele), null, null);
            holder.mTvFabulous.setEnabled(false);
            data.isPraise = true;
        } else {
            holder.mTvFabulous.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.btn_like_w), null, null);
            holder.mTvFabulous.setEnabled(true);
            data.isPraise = false;
            holder.mTvFabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    praise(data, holder.mTvFabulous, position);
                }
            });
        }

        // The collect state is asked for from the router again on every bind rather than cached.
        data.isCollect = isCollect(data.getArticleId());
        //是否收藏
        if (data.isCollect) {
            holder.mTvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_collection_w_sele, 0, 0);
        } else {
            holder.mTvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_collection_w, 0, 0);
        }

        holder.mTvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCollect(data, holder.mTvCollection);
            }
        });

        // In the base app the write box and the right-hand action column are hidden. Only
        // visibility changes; the listeners above are still attached.
        if (CommonConstant.BASE_APP) {
            holder.mTvWrite.setVisibility(View.GONE);
            holder.mLl_right.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return CheckUtils.isEmptyList(mVideoList) ? 0 : mVideoList.size();
    }

    /**
     * Replaces both the list reference and the page, then redraws every row.
     */
    public void setData(List<NewsData> data, Page page) {
        mVideoList = data;
        this.page = page;
        notifyDataSetChanged();
    }

    /**
     * Does nothing if either list is null. The insert starts at the old size: with 10 items and 5
     * new, it calls notifyItemRangeInserted(10, 5).
     */
    public void addMoreData(List<NewsData> data, Page page, final RecyclerView recyclerView) {
        if (data != null && mVideoList != null) {

            int current = mVideoList.size();
            mVideoList.addAll(data);
            this.page = page;
            notifyItemRangeInserted(current, data.size());
        }
    }

    /**
     * Returns the next-page cursor, or "" before any page has been set.
     */
    public String getMaxId() {
        if (page != null) {
            return page.getNext();
        }
        return "";
    }

    /**
     * 判断是否超过两行，超过则让用户选择是否展开摘要
     */
    private void setDesTextView(TextView desTextView, TextView ivCrontrol, String des) {
        // Lines are counted at the measured width. Above 2, the text is clipped to 2 and the
        // toggle is shown. Above 10, newlines are stripped so the text reflows into fewer lines
        // for the 10-line expanded view. Example: 12 lines leads to clip, toggle shown and
        // newlines removed; 2 lines keeps the toggle hidden.
        int lineConut = TextViewLinesUtil.getTextViewLines(desTextView, mTvDesWidth);
        if (lineConut > 2) {
            desTextView.setMaxLines(2);
            ivCrontrol.setVisibility(View.VISIBLE);

            if (lineConut > 10) {
                String currentDescription = des.replaceAll("\n", "");
                setTextString(currentDescription, desTextView);
            }
        } else {
            ivCrontrol.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The isPraise guard plus disabling the button blocks double taps while the request runs. The
     * count sent as "num" is the value before the increment.
     */
    private void praise(final NewsData data, final TextView mTvFabulous, final int pos) {
        if (data.isPraise) return;
        mTvFabulous.setEnabled(false);
        data.isPraise = true;

        HashMap<String, Object> doParams = new HashMap<>();
        doParams.put("articleId", data.getArticleId());
        doParams.put("sysCode", data.getSysCode());
        doParams.put("num", data.getLikes());
        doParams.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                // On success the id joins the shared liked list so rebinding this row keeps it
                // liked, and the local count goes up by one.
                mAllPraisedId.add(data.getArticleId());
                data.isPraise = true;
                data.setLikes(data.getLikes() + 1);

                // After the increment a count that started at zero or above is at least 1, so
                // changeInt returns digits rather than an empty string.
                mTvFabulous.setText(changeInt(data.getLikes()));
                mTvFabulous.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.btn_like_w_sele), null, null);

                // Posts the row position under a fixed tag so subscribers can react to the change.
                EventBusUtils.sendMessage(pos, "tag_tiktok_comment_change");

                RecommendAnalysisUtils.eventLike(activity, data.getArticleId(), null);
                FZAnalyticsUtil.getInstance().eventArticleLike("小视频", data.getArticleId());

                AnalyticsManager.eventPraise(activity, data.getArticleId(), data.getShareUrl());
            }

            @Override
            public void onFailed(String error) {
                // Failure undoes the optimistic state. A "login" error shows no toast; any other
                // error, or a null one, shows the network error toast.
                mTvFabulous.setEnabled(true);
                data.isPraise = false;
                if (error != null) {
                    if ("login".equals(error)) {
                        mTvFabulous.setEnabled(true);
                    } else {
                        ToastUtils.showShort(activity, R.string.net_error_message);
                    }
                } else {
                    ToastUtils.showShort(activity, R.string.net_error_message);
                }
            }
        });

        RouterDataManager.doDetailMethod(activity, "praise", doParams);
    }

    /**
     * The button is disabled while the request runs. data.isCollect still holds the state from
     * before the request, so true in onSuccess means the item was just removed.
     */
    private void toCollect(final NewsData data, final TextView mTvCollection) {
        mTvCollection.setEnabled(false);
        collect(activity, data.isCollect, data, new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                mTvCollection.setEnabled(true);
                if (data.isCollect) {
                    ToastUtils.showShort(activity, R.string.collect_cancel);
                    mTvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_collection_w, 0, 0);
                } else {
                    mTvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_collection_w_sele, 0, 0);

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("article_id", data.getArticleId());
                    hashMap.put("title", data.getTitle());
                    if (data != null && data.getSource() != null) {
                        hashMap.put("author", data.getSource());
                    } else {
                        hashMap.put("author", "");
                    }
                    StatisticsUtil.onEvent(activity, "collect", hashMap);
                    ToastUtils.showShort(activity, R.string.collect_success);
                    RecommendAnalysisUtils.eventCollect(activity, data.getArticleId(), null);
                    FZAnalyticsUtil.getInstance().eventArticleCollect("小视频", data.getArticleId());
                }
                // The flag flips only after a success; on failure the icon and flag stay as they
                // were.
                data.isCollect = !data.isCollect;
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showShort(activity, R.string.collect_failed);
                mTvCollection.setEnabled(true);
            }
        });
    }

    /**
     * isCollect picks the router call: true removes the collection, false adds it. The callback
     * travels inside the params map.
     */
    public static void collect(Context mContext, boolean isCollect, NewsData newsData, RouterDataCallBack callBack) {
        HashMap<String, Object> params = articleToParams(newsData);
        params.put("callBack", callBack);
        if (isCollect) {
            RouterDataManager.doUserMethod(mContext, "deleteCollection", params);
        } else {
            RouterDataManager.doUserMethod(mContext, "addCollection", params);
        }
    }

    /**
     * Opens the comment dialog through the router with the current counts. Its callback result is
     * read as a map of counts.
     */
    private void startCommentDialog(final NewsData data, final TextView mTvFabulous, final int pos) {
        activity.setCommentEditActivityStart(true);
        HashMap<String, Object> params = new HashMap<>();
        //showCommentDialog
        params.put("articleId", data.getArticleId());
        params.put("sysCode", data.getSysCode());
        params.put("categoryId", data.getCategoryId());
        params.put("likes", data.getLikes());
        params.put("comments", data.getComments());
        params.put("shareUrl", data.getShareUrl());
        params.put("categoryName", "小视频");
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                // A "likes" entry means the item was liked inside the dialog. The row takes the
                // new count, shows the liked icon and disables the button. The Integer value is
                // unboxed into an int.
                HashMap<String, Integer> hashMap = (HashMap<String, Integer>) result;

                if (hashMap.containsKey("likes")) {
                    int likes = hashMap.get("likes");
                    data.setLikes(likes);
                    mTvFabulous.setEnabled(false);
                    // An empty label is passed, so a count of zero leaves the text blank.
                    setTextNum(changeInt(data.getLikes()), mTvFabulous, "");
                    mTvFabulous.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.btn_like_w_sele), null, null);
                    EventBusUtils.sendMessage(pos, "tag_tiktok_comment_change");
                } else if (hashMap.containsKey("comments")) {

                }
            }

            @Override
            public void onFailed(String error) {

            }
        });

        RouterDataManager.doCommentMethod(activity, "showCommentDialog", params);
    }

    /**
     * 设置正文的textView
     */
    private void setTextString(String info, TextView textView) {
        // A null string is shown as empty text.
        if (info != null) {
            textView.setText(info);
        } else {
            textView.setText("");
        }
    }

    /**
     * 设置点赞评论数
     */
    private void setTextNum(String info, TextView textView, String text) {
        // An empty count string, which changeInt gives for zero or negative values, falls back to
        // the given label.
        if (TextUtils.isEmpty(info)) {
            textView.setText(text);
        } else {
            String infoString = String.valueOf(info);
            textView.setText(infoString);
        }
    }

    /**
     * Builds share data from the item's title, description, share URL and image. The source tag is
     * a fixed value.
     */
    public static ShareParams articleDataToShare(NewsData newsData) {
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(newsData.getTitle());
        builder.setArticleId(newsData.getArticleId());
        builder.setText(newsData.getDescription());
        builder.setUrl(newsData.getShareUrl());
        builder.setSysCode(newsData.getSysCode());

        builder.setImageUrl(newsData.getImageUrl());
        builder.setFrom("NewsDetailActivity");
        return builder.build();
    }

    /**
     * Params shared by the collection calls. The UTC date string is converted to a long by
     * TimeUtils and stored as its decimal text.
     */
    public static HashMap<String, Object> articleToParams(NewsData newsData) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("articleId", newsData.getArticleId());
        params.put("sysCode", newsData.getSysCode());
        params.put("type", newsData.getType());
        params.put("date", "" + TimeUtils.utc2Long(newsData.getDate()));
        params.put("link", newsData.getLink());
        params.put("images", newsData.getImageUrl());
        params.put("listTitle", newsData.getTitle());
        params.put("tags", newsData.getTags());
        return params;
    }

    /**
     * An empty id returns false without calling the router. A null router result also counts as
     * not collected; anything else is cast to boolean.
     */
    private boolean isCollect(String articleId) {

        if (TextUtils.isEmpty(articleId)) {
            return false;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("articleId", articleId);
        Object result = RouterDataManager.doUserMethod(activity, "isCollected", params);
        if (result != null) {
            boolean isCollected = (boolean) result;
            return isCollected;
        }
        return false;
    }

    /**
     * Formats counts: 0 or negative gives "", up to 999,999 gives plain digits, and from 1,000,000
     * it divides by 10,000 with truncation, so 1,234,567 gives "123w". From 100,000,000 up it
     * shows "过亿".
     */
    public static String changeInt(int comment) {
        String tmp = "";
        if (comment == 0) {
            tmp = "";
        } else if (comment >= 100000000) {
            tmp = "过亿";
        } else if (comment >= 1000000) {
            int shi = comment;
            tmp = shi / 10000 + "w";
        } else {
            if (comment > 0) {
                tmp = comment + "";
            }
        }
        return tmp;
    }


    /**
     * Looks up the row's child views once per inflated item so binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_thumb;
        public TextView mTvWrite;
        public TextView mTvDes;
        public RoundImageView mRiAuthor;
        public TextView mIvCrontrol;
        public TextView mTvVideoAuthor;
        public TextView mTvFabulous;
        public TextView mTvComment;
        public TextView mTvShare;
        public TextView mTvCollection;
        public FrameLayout mFrameLayout;
        public View mLl_right;

        public ViewHolder(View itemView) {
            super(itemView);
            img_thumb = itemView.findViewById(R.id.msg_item_tik_tok_thumb);
            mTvWrite = itemView.findViewById(R.id.tv_write);
            mTvDes = itemView.findViewById(R.id.tv_des);
            mRiAuthor = itemView.findViewById(R.id.ri_author);
            mIvCrontrol = itemView.findViewById(R.id.iv_crontrol);
            mTvVideoAuthor = itemView.findViewById(R.id.tv_video_author);
            mTvFabulous = itemView.findViewById(R.id.tv_fabulous);
            mTvComment = itemView.findViewById(R.id.tv_comment);
            mTvShare = itemView.findViewById(R.id.tv_share);
            mTvCollection = itemView.findViewById(R.id.tv_collection);
            mFrameLayout = itemView.findViewById(R.id.msg_item_tik_tok_container);
            mLl_right = itemView.findViewById(R.id.ll_right);
        }
    }

}
