/*
 * Keeps a room's chat messages sorted by ascending date and binds every row with
 * ChatLeftViewHolder. setLiveData replaces the whole list. addMoreLiveData puts a sorted older
 * batch at the top. appendTopData drops entries without an id, appends new messages and re-sorts
 * everything. The current user's open id, fetched from the user module through
 * RouterDataManager.doUserMethod, picks each row's view type. mMorePage supplies the paging
 * cursor, and preTime is stored for callers.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.live.bean.LiveRoomData;
import com.ixvatro.router.RouterDataManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ChatRoomAdapter extends BaseQuickAdapter<LiveRoomData, BaseViewHolder> {

    private Page mPage;
    /**
     * Paging info for older messages. It is replaced by setLiveData and addMoreLiveData and read
     * by getNextId.
     */
    private Page mMorePage;
    private Context mContext;
    private String userOpenId;
    /**
     * Time marker stored by setLiveData and appendTopData and handed back unchanged by getPreTime.
     */
    private String preTime;

    public ChatRoomAdapter(Context context, @Nullable List<LiveRoomData> data) {
        super(data);
        mContext = context;
        // A null reply becomes an empty string. getDefItemViewType skips messages with empty open
        // ids, so an empty string matches no message.
        Object userOpenIdObj = RouterDataManager.doUserMethod(mContext,"getOpenId",null);

        userOpenId = userOpenIdObj != null ? (String) userOpenIdObj : "";

    }

    public void upDateOpenId() {
        // Re-reads the open id. Rows that are already bound only change view type once they are
        // rebound.
        Object userOpenIdObj = RouterDataManager.doUserMethod(mContext,"getOpenId",null);
        userOpenId = userOpenIdObj != null ? (String) userOpenIdObj : "";
    }

    //去掉无id的条目后追加数据，并按时间重新排序
    public void appendTopData(List<LiveRoomData> data, String preTime) {
        // preTime is stored even when data is null. In that case the list is left as it was and no
        // refresh is sent.
        this.preTime = preTime;
        if (data == null) {
            return;
        } else {
            // Removes existing entries whose id is empty before appending, then sorts the combined
            // list again.
            Iterator<LiveRoomData> iterator = mData.iterator();
            while (iterator.hasNext()) {
                LiveRoomData liveRoomData = iterator.next();
                if (TextUtils.isEmpty(liveRoomData.getId())) {
                    iterator.remove();
                }
            }
            mData.addAll(data);
            convert(mData);
        }
        notifyDataSetChanged();

    }
    //设置整组数据及分页信息
    public void setLiveData(List<LiveRoomData> data, Page pageBean, String preTime) {
        // Sorts the caller's list in place before it becomes the adapter's data.
        convert(data);
        setNewData(data);
        mPage = pageBean;
        mMorePage = pageBean;

        this.preTime = preTime;
    }

    //在列表头部插入更多数据
    public void addMoreLiveData(List<LiveRoomData> data, Page pageBean) {
        mMorePage = pageBean;
        if (data != null) {
            convert(data);
            // Only the new batch is sorted before it goes in at index 0. The list stays in date
            // order only if every message in the batch is no later than the current first item.
            addData(0, data);

        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Type 2 marks the user's own message and type 1 any other message. onCreateDefViewHolder
        // builds a ChatLeftViewHolder for both types.
        LiveRoomData roomData = mData.get(position);
        if (!TextUtils.isEmpty(roomData.getUserOpenId())&&roomData.getUserOpenId().equals(userOpenId)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return ChatLeftViewHolder.newInstance(mContext);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, LiveRoomData item, int adjPosition) {
        if (helper instanceof ChatLeftViewHolder) {
            ((ChatLeftViewHolder) helper).setView(mContext, item, true);
        }
    }


    /**
     * Cursor for the next older page, or an empty string when no page info has been set.
     */
    public String getNextId() {
        if (mMorePage != null) {
            return mMorePage.getNext();
        }
        return "";
    }

    public String getPreTime() {
        return preTime;
    }

    /**
     * Sorts in place by ascending value of TimeUtils.utc2Long for each date. If converting either
     * date throws, the comparator returns 0 and the pair is treated as equal.
     */
    private void convert(List<LiveRoomData> list) {
        if (list == null) return;
        Collections.sort(list, new Comparator<LiveRoomData>() {

            @Override
            public int compare(LiveRoomData o1, LiveRoomData o2) {
                try {
                    Long c1 = TimeUtils.utc2Long(o1.getDate());
                    Long c2 = TimeUtils.utc2Long(o2.getDate());
                    return c1.compareTo(c2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

    }

}
