/*
 * Renders a header row for one AskNewsData: an ask button, a search bar and a flipper that
 * alternates between two count panels. setView installs a flipper listener, then gives the flipper
 * two page keys and the item's saved hotIndex. Each time the flipper shows a page, onSelectView
 * fills the freshly supplied panel with either the total or the latest message and reply counts.
 * It also wires each panel tap to the reply list route with matching flags. The shown page is
 * written back to hotIndex so a rebind resumes there, and recycling stops the flipper.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonview.widget.CusTomViewFlipper2;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseTypeAskCountViewHolder extends BaseViewHolder<AskNewsData> {

    private Context mContext;
    private TextView mDoAsk, mAskMsgCount, mAskReplyCount;
    private View mSearchBar, mMessageLay, mAsLay;
    public static final int LAYOUT_ID = R.layout.ask_item_count;
    /**
     * Holds the last bound item; onSelectView reads the counts from here rather than from its own
     * parameter.
     */
    private AskNewsData askNewsData;
    public CusTomViewFlipper2 mVfLoop;

    private BaseTypeAskCountViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeAskCountViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeAskCountViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }


    @Override
    public void initView(View itemView) {
        mDoAsk = (TextView) findViewById(R.id.doAsk);
        mSearchBar = findViewById(R.id.searchbar);
        // mContext comes from the item view, so all routing except the search bar uses the view's
        // context; the login branch casts it to Activity, so that context must be an Activity.
        mContext = itemView.getContext();
        mVfLoop = (CusTomViewFlipper2) findViewById(R.id.viewFlipper);

    }

    @Override
    public void setView(final AskNewsData data, int adjPosition, final Context context) {
        // A null item returns early, leaving the previous listener and flipper state in place.
        if (null == data) return;
        askNewsData = data;
        mVfLoop.setOnViewListener(new CusTomViewFlipper2.OnViewListener() {
            @Override
            public void onViewResume() {
                mVfLoop.startLoop();
            }

            @Override
            public void onViewOnPause() {
                mVfLoop.stopLoop();
            }

            @Override
            public View onGetLoopView() {
                // Each call inflates a new panel, so onSelectView looks up the panel's child views
                // again on every page change instead of caching them once.
                return getLayoutView(mContext, R.layout.ask_item_count_loop);
            }

            @Override
            public void onSelectView(View itemView, int currentIndex, Object o) {
                // Saved on the item so the next bind passes it to setData and the flipper starts
                // on the same page.
                data.hotIndex = currentIndex;
                mAskMsgCount = itemView.findViewById(R.id.askMsgCount);
                mAskReplyCount = itemView.findViewById(R.id.askReplyCount);
                mMessageLay = itemView.findViewById(R.id.messagLay);
                mAsLay = itemView.findViewById(R.id.asLay);
                TextView msgTips = itemView.findViewById(R.id.msgTips);
                TextView asTips = itemView.findViewById(R.id.asTips);

                // Re-set on every page change with identical behaviour, so whichever page is
                // showing the ask button works.
                mDoAsk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        String path = "/ask/edit_step0";
                        bundle.putString("path", path);
                        // When logged in, the edit route opens directly; otherwise the login route
                        // opens for a result, with the same bundle whose "path" entry carries the
                        // edit route.
                        if (isLogin(mContext)) {
                            RouterHelper.open(mContext, path, bundle);
                        } else {
                            String pathLogin = "/usercenter/login";
                            RouterHelper.openForResult((Activity) mContext, pathLogin, bundle, 1000, null, null);
                        }
                    }
                });
                // Page 1 shows overall totals; any other page shows the latest counts. For
                // example, a getThreadsTotal of 12 displays as "12条". Both branches open
                // /ask/reply_list with showSelector false; isMessage picks messages over replies,
                // and isLatest matches the page.
                if (currentIndex == 1) {//全部
                    mAskMsgCount.setText(askNewsData.getThreadsTotal() + "条");
                    mAskReplyCount.setText(askNewsData.getAsTotal() + "条");
                    msgTips.setText("全部留言");
                    asTips.setText("全部回复");
                    mMessageLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("showSelector", false);
                            bundle.putBoolean("isMessage", true);//是否是留言
                            bundle.putBoolean("isLatest", false);
                            RouterHelper.open(mContext, "/ask/reply_list", bundle);
                        }
                    });

                    mAsLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("showSelector", false);
                            bundle.putBoolean("isMessage", false);
                            bundle.putBoolean("isLatest", false);
                            RouterHelper.open(mContext, "/ask/reply_list", bundle);
                        }
                    });
                } else {//最新
                    mAskMsgCount.setText(askNewsData.getLastThreadsTotal() + "条");
                    mAskReplyCount.setText(askNewsData.getLastAsTotal() + "条");
                    msgTips.setText("最新留言");
                    asTips.setText("最新回复");
                    mMessageLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("showSelector", false);
                            bundle.putBoolean("isMessage", true);
                            bundle.putBoolean("isLatest", true);
                            RouterHelper.open(mContext, "/ask/reply_list", bundle);
                        }
                    });

                    mAsLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("showSelector", false);
                            bundle.putBoolean("isMessage", false);
                            bundle.putBoolean("isLatest", true);
                            RouterHelper.open(mContext, "/ask/reply_list", bundle);
                        }
                    });
                }
            }
        });
        // The values 0 and 1 only give the flipper two pages; onSelectView branches on
        // currentIndex, not on these values.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        // hotIndex chooses which of the two pages is shown first.
        mVfLoop.setData(list, data.hotIndex, 2500);
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extra = new Bundle();
                extra.putInt("search_news_type", 3);
                // Search opens /news/search with a text search type, using the context passed to
                // setView rather than mContext.
                extra.putString("key_search_type", "value_search_type_text");
                RouterHelper.open(context, "/news/search", extra);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Stops the loop when the row is recycled, so a detached flipper does not keep switching
        // panels.
        super.onViewRecycled(holder);
        if (mVfLoop != null) {
            mVfLoop.stopLoop();
        }
    }


    /**
     * Queries the user module through RouterDataManager; a null result counts as logged out, and
     * anything else is cast to boolean.
     */
    private static boolean isLogin(Context context) {
        boolean isLogin = false;
        Object isLoginObj =
                RouterDataManager.doUserMethod(context, "isLogined", null);
        if (isLoginObj != null) {
            isLogin = (boolean) isLoginObj;
        }
        return isLogin;
    }
}
