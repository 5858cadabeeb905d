/*
 * Shows a list of AskNewsData as pages of up to five rows that a flipper cycles through. setView
 * first splits the data into askList. The flipper then asks onGetLoopView for page views, each a
 * RecyclerView with its own AskListAdapter and divider. onSelectView loads the chunk at
 * currentIndex into the shown view. The current page index is kept on the first item's hotIndex so
 * rebinding the same list resumes there, and recycling stops the flipper.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.CusTomViewFlipper2;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * 多个ask
 */
public class BaseTypeAskMultiAskViewHolder extends BaseViewHolder<ArrayList<AskNewsData>> {

    private Context mContext;
    public static final int LAYOUT_ID = R.layout.ask_item_multi_ask;
    private AskNewsData askNewsData;
    /**
     * Rebuilt on every bind; the flipper listener reads pages from here, so it always uses the
     * latest bind's split.
     */
    private ArrayList<ArrayList<AskNewsData>> askList = new ArrayList<>();
    public CusTomViewFlipper2 mVfLoop;

    public BaseTypeAskMultiAskViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    public static BaseTypeAskMultiAskViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeAskMultiAskViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID), context);
    }

    @Override
    public void initView(View itemView) {
        mVfLoop = (CusTomViewFlipper2) itemView.findViewById(R.id.vf_loop);
    }

    @Override
    public void setView(final ArrayList<AskNewsData> data, int adjPosition, Context context) {
        // An empty or null list returns early, and the flipper keeps whatever pages it had before.
        if (CheckUtils.isEmptyList(data)) {
            return;
        }

        askList.clear();
        int size = data.size();
        ArrayList<AskNewsData> tmp = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            tmp.add(data.get(i));
            // A page closes after every fifth item or at the end. For example, 12 items give pages
            // of 5, 5 and 2: indexes 4 and 9 close by the modulo, and index 11 closes by reaching
            // size.
            if ((i + 1) % 5 == 0 || i + 1 == size) {//每5条一个循环
                askList.add(tmp);
                tmp = new ArrayList<>();
            }
        }
        // Only the first item carries the page index, both for seeding setData and for recording
        // page changes.
        askNewsData = data.get(0);//取出第一组的index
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
                // Each page view gets its own adapter, which onSelectView later casts back to
                // AskListAdapter to swap in rows.
                RecyclerView mHotLoopView = (RecyclerView) getLayoutView(mContext, R.layout.ask_item_ask_loop);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                mHotLoopView.setLayoutManager(linearLayoutManager);
                AskListAdapter adapter = new AskListAdapter(mContext, false, true);
                mHotLoopView.setAdapter(adapter);
                mHotLoopView.addItemDecoration(getDivider());
                mHotLoopView.setFocusableInTouchMode(false);
                mHotLoopView.requestFocus();
                return mHotLoopView;
            }

            @Override
            public void onSelectView(View itemView, int currentIndex, Object o) {
                askNewsData.hotIndex = currentIndex;
                RecyclerView mHotLoopView = (RecyclerView) itemView;
                AskListAdapter askListAdapter = (AskListAdapter) mHotLoopView.getAdapter();
                // Replaces the shown view's rows with this index's chunk, so any inflated page
                // view can display any page.
                askListAdapter.setNewData(askList.get(currentIndex));

            }
        });
        mVfLoop.setData(askList, askNewsData.hotIndex, 10000);

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (mVfLoop != null) {
            mVfLoop.stopLoop();
        }
    }

    public RecyclerView.ItemDecoration getDivider() {
        // Builds the divider used between rows inside each page.
        YourDivider build = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int childPosition, int type, int childSize) {
                        //返回true表示不需要 false表示需要分割线
                        return  childPosition == adapter.getItemCount() - 1;
                    }
                }).build();
        return build;

    }
}
