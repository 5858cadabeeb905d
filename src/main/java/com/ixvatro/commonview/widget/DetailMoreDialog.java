/*
 * A full-width dialog pinned to the bottom of the window, with two five-column grids. The first
 * grid always offers five social share targets; the second holds article actions chosen by
 * setType. Callers set things up with setParams, setType and, if needed, setFrom and
 * setOnDetailDialogListener, then call show, which asks the router whether the article is
 * collected and rewrites the collect tile. Share taps go through ShareManager with the shared
 * shareCallBack; on success it reports the share, passes the platform's display name to the
 * listener and may request points through initIntegral. Action taps either act directly (copy
 * link, share image, open browser) or go to the listener, and every tap dismisses the dialog.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.commonview.R;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.IShare;
import com.ixvatro.share.ShareAdapter;
import com.ixvatro.share.ShareCallBack;
import com.ixvatro.share.ShareImgActivity;
import com.ixvatro.share.ShareManager;
import com.ixvatro.share.ShareParams;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailMoreDialog extends BaseDialog {

    /**
     * View types accepted by setType, each choosing which action tiles fill the second grid;
     * VIEW_TYPE_RMRB matches no branch there, so it leaves that grid empty.
     */
    public static final int VIEW_TYPE_NOMRAL = 0;
    public static final int VIEW_TYPE_PIC = 1;
    public static final int VIEW_TYPE_LINK = 2;
    public static final int VIEW_TYPE_SUBJECT = 3;
    public static final int VIEW_TYPE_ASK = 4;
    public static final int VIEW_TYPE_RMRB = 5;
    public static final int VIEW_TYPE_AUDIO = 6;
    private RecyclerView recyclerView, recyclerView2;
    private DetailItemAdapter adapter, adapter2;
    private View close;
    private OnDetailDialogListener onDetailDialogListener;
    private ShareParams params;
    private Context mContext;
    private int type;
    /**
     * Each row map holds a drawable id under ItemImage and a string id under ItemText; list feeds
     * the share grid and list2 the action grid.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list2 = new ArrayList<>();
    /**
     * from is compared with "NewsDetailActivity" to decide on the points request; articleId comes
     * from setType and is used for the collected lookup in show.
     */
    private String from,articleId;
    /**
     * Collected state, read again on each show and handed to onClickCollect so the listener knows
     * which way to toggle.
     */
    private boolean isCollect = false;

    /**
     * Uses the detailMoreDialogTheme style; the other constructors let the caller pick the theme
     * or cancel behaviour.
     */
    public DetailMoreDialog(@NonNull Context context) {
        super(context, R.style.detailMoreDialogTheme);


    }

    public DetailMoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DetailMoreDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        setContentView(R.layout.detail_more_dialog);
        recyclerView = (RecyclerView) findViewById(R.id.reyclerview);
        recyclerView2 = (RecyclerView) findViewById(R.id.reyclerview2);
        close = findViewById(R.id.close);

        // Five columns, so the five share targets built below fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new DetailItemAdapter(getContext());
        // The loop index fixes the platform order 0 WeChat, 1 Moments, 2 Weibo, 3 QQ, 4 Qzone, and
        // the click handler below relies on these same positions.
        for (int i = 0; i < 5; i++) {
            HashMap<String, Object> map = new HashMap<>();
            int image = 0;
            int name = 0;
            if (i == 0) {
                image = R.drawable.share_icon_wechat;
                name = R.string.more_wechat;
            } else if (i == 1) {
                image = R.drawable.share_icon_wechat_moments;
                name = R.string.more_wechatmoments;
            } else if (i == 2) {
                image = R.drawable.share_icon_weibo;
                name = R.string.more_weibo;
            } else if (i == 3) {
                image = R.drawable.share_icon_qq;
                name = R.string.more_qq;
            } else if (i == 4) {
                image = R.drawable.share_icon_qzone;
                name = R.string.more_qzone;
            }
            map.put("ItemImage", image);
            map.put("ItemText", name);

            list.add(map);
        }
        adapter.setData(list);
        adapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ShareManager shareManager = new ShareManager();

                // params must already be set through setParams, because it is read both for the
                // statistics event and for the share itself.
                dismiss();

                // Only the five share positions log the share statistics event, always with an
                // empty author.
                if (position >= 0 && position <= 4) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("article_id", params.getArticleId());
                    hashMap.put("title", params.getTitle());
                    hashMap.put("author", "");

                    StatisticsUtil.onEvent(mContext, "share", hashMap);
                }

                // These platform keys are the ones shareCallBack checks when choosing a display
                // name.
                if (position == 0) {
                    // 微信
                    shareManager.share(mContext, "wechat", params, shareCallBack);

                } else if (position == 1) {
                    // 微信朋友圈
                    shareManager.share(mContext, "wechat_moments", params, shareCallBack);

                } else if (position == 2) {
                    // 微博
                    shareManager.share(mContext, "sina", params, shareCallBack);

                } else if (position == 3) {
                    // QQ
                    shareManager.share(mContext, "qq", params, shareCallBack);

                } else if (position == 4) {
                    // QQ空间
                    shareManager.share(mContext, "qzone", params, shareCallBack);

                }

                // onShareClick fires on every share tap, whether or not the share later succeeds.
                if (onDetailDialogListener != null)
                    onDetailDialogListener.onShareClick();
                dismiss();

            }
        });
        recyclerView.setAdapter(adapter);


        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter2 = new DetailItemAdapter(getContext());
        // adapter2 is given list2, which setType fills and show edits; show then calls
        // notifyDataSetChanged so the grid reflects those edits.
        adapter2.setData(list2);
        adapter2.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the tapped row's string id rather than its position, because
                // setType puts an action at different positions for different view types and show
                // swaps the collect text.
                HashMap<String,Object> map= (HashMap<String, Object>) adapter2.getData().get(position);
                int textId= (int) map.get("ItemText");

                if (textId == R.string.more_copy) {

                    CommonUtils.copy(mContext, params.getUrl());


                } else if (textId == R.string.more_img) {

                    ShareImgActivity.showDialog(mContext, params);

                } else if (textId == R.string.more_collect || textId == R.string.more_cancle_collect ) {
                    // Both collect texts reach this branch; the listener gets isCollect as read in
                    // show, for example true when the article is already collected.
                    if (onDetailDialogListener != null)
                        onDetailDialogListener.onClickCollect(isCollect);
                } else if (textId == R.string.more_fontsize) {

                    if (onDetailDialogListener != null)
                        onDetailDialogListener.onClickFontSize();
                } else if (textId == R.string.more_download) {

                    if (onDetailDialogListener != null)
                        onDetailDialogListener.onClickDownload();
                } else if (textId == R.string.more_openbrowser) {

                    CommonUtils.startBrowser(mContext, params.getUrl());

                } else if (textId == R.string.more_refresh) {

                    if (onDetailDialogListener != null)
                        onDetailDialogListener.onClickRefresh();

                }

                // Every action tap closes the dialog, including taps handled only by the listener.
                dismiss();
            }
        });
        recyclerView2.setAdapter(adapter2);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The window spans the full width, wraps its content height and sits at the bottom of the
        // screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }


    /**
     * Shared by all five share calls; the cancel and error callbacks do nothing.
     */
    ShareCallBack shareCallBack = new ShareCallBack() {
        @Override
        public void onSuccess(String platform, IShare params) {


            // With no article id, both the recommendation event and onShareSuccess are skipped,
            // while the points request below depends only on from.
            if (!TextUtils.isEmpty(params.getArticleId())) {


                RecommendAnalysisUtils.eventShare(getContext(), params.getArticleId(), params.getRecReuestId());


                if (onDetailDialogListener != null) {
                    String shareName = "";
                    if (platform == "qq") {
                        shareName = "QQ";
                    } else if (platform == "qzone") {
                        shareName = "QQ空间";
                    } else if (platform == "wechat") {
                        shareName = "微信";
                    } else if (platform == "wechat_moments") {
                        shareName = "朋友圈";
                    } else if (platform == "sina") {
                        shareName = "微博";
                    }
                    onDetailDialogListener.onShareSuccess(shareName);
                }
            }

            if ("NewsDetailActivity".equals(from)) {
                initIntegral();
            }
        }

        @Override
        public void onCancel(String platform, IShare article) {

        }

        @Override
        public void onError(String errorMsg, String platform, IShare article) {

        }
    };

    public void setFrom(String from) {
        this.from = from;
    }
    /**
     * Calls the router's user method integral with code share_news. On success the returned object
     * is cast to String and shown as a short toast; failures show nothing.
     */
    private void initIntegral(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "share_news");
        map.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    String msg=(String)obj;
                    ToastUtils.showShort(BaseApplication.getContext(), msg);
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
        RouterDataManager.doUserMethod(getContext(), "integral", map);
    }

    /**
     * Stores the view type and the article id for show's collected lookup, then rebuilds list2
     * from two parallel arrays of icons and texts. For example, VIEW_TYPE_PIC gives copy, image,
     * collect and download. Any type not listed, such as VIEW_TYPE_RMRB, leaves both arrays empty,
     * so list2 ends up empty.
     */
    public void setType(int type,String id) {
        this.type = type;
        this.articleId=id;
        int resId[] = {};
        int text[] = {};
        if (type == VIEW_TYPE_LINK) {

            resId = new int[]{R.drawable.share_icon_copy, R.drawable.btn_more_collection, R.drawable.btn_more_int, R.drawable.btn_more_refresh};
            text = new int[]{R.string.more_copy, R.string.more_collect, R.string.more_openbrowser, R.string.more_refresh};
        } else if (type == VIEW_TYPE_NOMRAL) {
            resId = new int[]{R.drawable.share_icon_copy, R.drawable.share_icon_img, R.drawable.btn_more_collection, R.drawable.btn_more_font};
            text = new int[]{R.string.more_copy, R.string.more_img, R.string.more_collect, R.string.more_fontsize};
        } else if (type == VIEW_TYPE_PIC) {
            resId = new int[]{R.drawable.share_icon_copy, R.drawable.share_icon_img, R.drawable.btn_more_collection, R.drawable.btn_more_download};
            text = new int[]{R.string.more_copy, R.string.more_img, R.string.more_collect, R.string.more_download};
        }else if(VIEW_TYPE_AUDIO==type){
            resId = new int[]{R.drawable.share_icon_copy, R.drawable.share_icon_img, R.drawable.btn_more_collection};
            text = new int[]{R.string.more_copy, R.string.more_img, R.string.more_collect};
        } else if (type == VIEW_TYPE_SUBJECT) {
            resId = new int[]{R.drawable.share_icon_copy, R.drawable.btn_more_collection};
            text = new int[]{R.string.more_copy, R.string.more_collect};
        } else if (type == VIEW_TYPE_ASK) {
            resId = new int[]{R.drawable.share_icon_copy,  R.drawable.btn_more_font};
            text = new int[]{R.string.more_copy,  R.string.more_fontsize};
        }
        // Cleared first so that repeated calls replace the tiles instead of appending to them.
        list2.clear();
        // The loop bound comes from resId, so each branch must keep text the same length as resId.
        for (int i = 0; i < resId.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            int image = resId[i];
            int name = text[i];
            map.put("ItemImage", image);
            map.put("ItemText", name);
            list2.add(map);
        }
    }

    public void setParams(ShareParams params) {
        this.params = params;
    }

    public void setOnDetailDialogListener(OnDetailDialogListener onDetailDialogListener) {
        this.onDetailDialogListener = onDetailDialogListener;
    }

    /**
     * Callbacks for actions the dialog does not perform itself; they are called only from click
     * handlers and shareCallBack.
     */
    public interface OnDetailDialogListener {
        void onShareClick();

        void onShareSuccess(String shareName);

        void onClickCollect(boolean flag);

        void onClickFontSize();

        void onClickDownload();

        void onClickRefresh();
    }


    class DetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgae;
        private TextView name;


        public DetailViewHolder(View itemView) {
            super(itemView);

            imgae = (ImageView) itemView.findViewById(R.id.ItemImage);
            name = (TextView) itemView.findViewById(R.id.ItemText);

        }
    }


    private class Divider extends RecyclerView.ItemDecoration {
        private Context context;

        public Divider(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    context.getResources().getDisplayMetrics()) / 2;
            outRect.bottom = outRect.top;
        }
    }


    /**
     * Asks the router's user module whether articleId is collected. A null result counts as not
     * collected, and any other result is cast to boolean. An empty id returns early and leaves
     * isCollect at its previous value.
     */
    private void isCollect(String articleId) {
       if( TextUtils.isEmpty(articleId))
           return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        Object o = RouterDataManager.doUserMethod(getContext(), "isCollected", params);
        isCollect = o != null? (boolean) o:false;
    }


    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so adapter2 exists before the notify call
        // at the end.
        super.show();
        // Read again on every show, so the collect tile follows the router's current answer rather
        // than a value cached from an earlier opening.
        isCollect(articleId);
        // The collect tile sits at index 1 for VIEW_TYPE_SUBJECT and VIEW_TYPE_LINK and at index 2
        // for the other types that have one. VIEW_TYPE_ASK has no collect tile, and an empty list2
        // fails the size check. For example, VIEW_TYPE_PIC with isCollect true sets list2[2] to
        // the collected icon and more_cancle_collect.
        if (list2.size() >= 2 && type!=VIEW_TYPE_ASK) {
            if (type == VIEW_TYPE_SUBJECT || type==VIEW_TYPE_LINK) {
                list2.get(1).put("ItemImage", isCollect ? R.drawable.btn_more_collectioned : R.drawable.btn_more_collection);
                list2.get(1).put("ItemText", isCollect ? R.string.more_cancle_collect : R.string.more_collect);
            } else {
                list2.get(2).put("ItemImage", isCollect ? R.drawable.btn_more_collectioned : R.drawable.btn_more_collection);
                list2.get(2).put("ItemText", isCollect ? R.string.more_cancle_collect : R.string.more_collect);
            }

        }
        adapter2.notifyDataSetChanged();

    }
}
