/*
 * Shows AskProgressData as pages of up to four rows cycled by a flipper, plus a link to the full
 * progress list. setView splits the data into askList. onGetLoopView builds each page as a
 * RecyclerView with its own AskProgressAdapter and divider, and onSelectView loads the chunk for
 * the current index. The page index is saved on the first item's hotCurrentIndex so a rebind
 * resumes on that page. The more link is wired even when the list is empty, and recycling stops
 * the flipper.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskProgressData;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.CusTomViewFlipper2;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

/**
 * 多条最新进展
 */

public class BaseTypeAskMultiProgressViewHolder extends BaseViewHolder<ArrayList<AskProgressData>> {

    private Context mContext;
    public static final int LAYOUT_ID = R.layout.ask_item_multi_progress;
    private AskProgressData askProgressData;
    /**
     * Holds the pages from the latest non-empty bind; the flipper listener reads from it by index.
     */
    private ArrayList<ArrayList<AskProgressData>> askList = new ArrayList<>();
    public CusTomViewFlipper2 mVfLoop;
    /**
     * Link to the full progress list; it is rebound on every setView regardless of data.
     */
    private View mMore;

    public BaseTypeAskMultiProgressViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    public static BaseTypeAskMultiProgressViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeAskMultiProgressViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID), context);
    }

    @Override
    public void initView(View itemView) {
        mVfLoop = itemView.findViewById(R.id.vf_loop);
        mMore = findViewById(R.id.more);
    }

    @Override
    public void setView(final ArrayList<AskProgressData> data, int adjPosition, Context context) {
        // With an empty or null list, askList and the flipper keep their earlier state, and only
        // the more link is rebound.
        if (!CheckUtils.isEmptyList(data)) {
            askList.clear();
            int size = data.size();
            ArrayList<AskProgressData> tmp = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                tmp.add(data.get(i));
                // A page closes after every fourth item or at the end. For example, 10 items give
                // pages of 4, 4 and 2: indexes 3 and 7 close by the modulo, and index 9 closes by
                // reaching size.
                if ((i + 1) % 4 == 0 || i + 1 == size) {//每4条一个循环
                    askList.add(tmp);
                    tmp = new ArrayList<>();
                }
            }
            // Only the first item stores the page index, which seeds setData and is updated on
            // each page change.
            askProgressData = data.get(0);//取出第一组的index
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
                    RecyclerView mHotLoopView = (RecyclerView) getLayoutView(mContext, R.layout.ask_item_progress_vp);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    mHotLoopView.setLayoutManager(linearLayoutManager);
                    // onSelectView later casts getAdapter back to AskProgressAdapter, so each page
                    // view must keep this adapter.
                    AskProgressAdapter adapter = new AskProgressAdapter(mContext);
                    mHotLoopView.setAdapter(adapter);
                    mHotLoopView.addItemDecoration(getDivider());
                    mHotLoopView.setFocusableInTouchMode(false);
                    mHotLoopView.requestFocus();
                    return mHotLoopView;
                }

                @Override
                public void onSelectView(View itemView, int currentIndex, Object o) {
                    askProgressData.hotCurrentIndex = currentIndex;
                    RecyclerView mHotLoopView = (RecyclerView) itemView;
                    AskProgressAdapter askListAdapter = (AskProgressAdapter) mHotLoopView.getAdapter();
                    // Uses the one-argument setNewData inherited from the base adapter, so the
                    // page's stored Page stays unset and its getNexId returns an empty string.
                    askListAdapter.setNewData(askList.get(currentIndex));

                }
            });
            mVfLoop.setData(askList, askProgressData.hotCurrentIndex, 5000);
        }
        // Wired outside the data check, so the link works even when no progress items are shown.
        mMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RouterHelper.open(mContext, "/ask/progress_list");
            }
        });

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Stopping the loop on recycle keeps a detached flipper from switching pages in the
        // background.
        super.onViewRecycled(holder);
        if (mVfLoop != null) {
            mVfLoop.stopLoop();
        }
    }

    public RecyclerView.ItemDecoration getDivider() {
        YourDivider build = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int childPosition, int type, int childSize) {
                        //返回true表示不需要 false表示需要分割线
                        return false;
                    }
                }).build();
        return build;

    }
}
