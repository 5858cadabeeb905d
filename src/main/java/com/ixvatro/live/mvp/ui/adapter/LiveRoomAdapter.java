/*
 * Displays live-room entries in a RecyclerView and merges newly polled entries into the list
 * already shown. setLiveData replaces the list with a first page and records the paging state,
 * addMoreLiveData appends later pages, and appendTopData merges polled entries by id, re-sorts by
 * date and keeps pinned ("top") entries at the head. The fragments read preTime and getNextId back
 * from here to build their next poll or page request.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.live.bean.LiveRoomData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LiveRoomAdapter extends BaseQuickAdapter<LiveRoomData, LiveRoomViewHolder> {
    private Context mContext;

    private RecyclerView mRecyclerView;
    private String mTitle;
    /**
     * Server time of the last first-page load or poll merge; it starts at "0" and the fragments
     * send it when polling for newer entries.
     */
    private String preTime = "0";
    /**
     * mPage is set only by setLiveData, while mMorePage is also advanced by addMoreLiveData and is
     * what getNextId reads.
     */
    private Page mPage, mMorePage;

    public LiveRoomAdapter(Context mContext, @Nullable List<LiveRoomData> data) {
        super(data);
        this.mContext = mContext;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Example: list [T(top), A(date 10), B(date 5)] and topItems [B'(same id as B, date 12),
     * C(top)] give [B', A] after removal and insertion, [B'(12), A(10)] after sorting, then [C,
     * B', A].
     */
    public void appendTopData(List<LiveRoomData> topItems, String preTime) {
        try {
            if (CheckUtils.isEmptyList(topItems)) {
                return;
            }
            // Only index 0 is checked, so at most one earlier pinned entry is dropped here; any
            // other stale entry is removed only by the id match below.
            if (mData.size() > 0 && mData.get(0).isTop()) {
                mData.remove(0);
            }
            if (topItems.size() > 0) {
                // Old copies with the same id are removed so the polled version replaces them
                // instead of appearing twice.
                for (LiveRoomData newItem : topItems) {
                    Iterator<LiveRoomData> iterator = mData.iterator();
                    while (iterator.hasNext()) {
                        LiveRoomData item = iterator.next();
                        if (newItem.getId().equals(item.getId()))
                            iterator.remove();
                    }
                }
            }
            List<LiveRoomData> topList = new ArrayList<>();
            // Walking backwards while inserting at index 0 leaves non-pinned items in their
            // received order; pinned ones are gathered separately so that sorting cannot move
            // them.
            for (int i = topItems.size() - 1; i >= 0; i--) {
                if (!topItems.get(i).isTop()) {
                    if (mData.size() > 0) {
                        mData.add(0, topItems.get(i));
                    } else {
                        mData.add(topItems.get(i));
                    }
                } else {
                    topList.add(topItems.get(i));
                }
            }
            // Sorting happens before the pinned items are added back, so they stay above the
            // date-ordered list.
            convert(mData);
            if (mData.size() > 0) {
                mData.addAll(0, topList);
            } else {
                mData.addAll(topList);
            }
            notifyDataSetChanged();
            this.preTime = preTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLiveData(List<LiveRoomData> data, Page page, String preTime) {
        // An empty first page leaves the current list, pages and preTime untouched.
        if (CheckUtils.isEmptyList(data)) {
            return;
        }
        setNewData(data);
        mPage = page;
        mMorePage = page;
        this.preTime = preTime;
    }

    public void addMoreLiveData(List<LiveRoomData> data, Page page) {
        addData(data);
        mMorePage = page;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected LiveRoomViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Recycler and title are copied into each holder only when it is created, so
        // setRecyclerView and setTitle must be called before the first bind.
        LiveRoomViewHolder holder = LiveRoomViewHolder.newInstance(mContext);
        holder.setRecyclerView(mRecyclerView);
        holder.setTitle(mTitle);
        return holder;
    }

    @Override
    protected void onBindDefViewHolder(LiveRoomViewHolder helper, LiveRoomData item, int position) {
        helper.setView(mContext, item);
    }

    public String getPreTime() {
        return preTime;
    }

    /**
     * Returns "" until a page has been set.
     */
    public String getNextId() {
        if (mMorePage != null) {
            return mMorePage.getNext();
        }
        return "";
    }

    private void convert(List<LiveRoomData> list) {
        if (list == null) return;
        Collections.sort(list, new Comparator<LiveRoomData>() {

            @Override
            public int compare(LiveRoomData l, LiveRoomData r) {
                try {
                    // r is compared before l, so later dates sort first: dates 5 and 12 put the 12
                    // entry ahead.
                    return Long.compare(TimeUtils.utc2Long(r.getDate()), TimeUtils.utc2Long(l.getDate()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // If a date cannot be parsed, the pair is reported as "l after r" without
                    // regard to order.
                    return 1;
                }
            }
        });
    }
}
