/*
 * Channel editing panel with three grids. The top grid shows the visible channels in order, and
 * the city and class grids show hidden channels by group. Tapping a hidden channel appends it to
 * the top list. In edit mode, tapping a removable top channel puts it back at the front of its
 * group, and long-press dragging reorders the top list, except for FIX items. visibleChannel and
 * invisibleChannelData are working copies loaded from TopChannelManager. back() compares them with
 * a backup taken at load, saves and reloads through the manager when they differ, and posts a
 * TopChannelEvent under the "channel" tag.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelEvent;
import com.ixvatro.news.bean.TopChannelGroupData;
import com.ixvatro.news.manager.TopChannelManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Route(path = "/news/channel_edit")
public class ChannelEditActivity extends BaseToolBarActivity {

    private TextView topTitle;
    private TextView bottomTitle;
    private TextView cityTitle;
    private TextView mEdit;
    private RecyclerView topRecyclerView;
    private RecyclerView bottomRecyclerView;
    private RecyclerView cityRecyclerView;
    private ImageView mPaperTips;
    private View mCityLay;
    private View mBottomLay;

    /**
     * All three grids use the same adapter class. Only topAdapter is built with isTop true, which
     * gives it the delete, drag and edit-mode behaviour.
     */
    private EditChannelAdapter topAdapter = null;
    private EditChannelAdapter cityAdapter = null;
    private EditChannelAdapter bottomAdapter = null;
    private TopChannelData clickChannel; //点击某一个频道
    private List<TopChannelData> visibleChannel = new ArrayList<>(); //上面可见数据
    private HashMap<TopChannelGroupData, List<TopChannelData>> invisibleChannelData = new HashMap<>(); //下面不可见的频道数据

    private int visibleCountBackup;  //上面可见数据数量备份
    /**
     * Holds the same objects as visibleChannel at load. back() compares only channel ids and their
     * order, so setPosition calls on the shared objects do not count as a change.
     */
    private List<TopChannelData> visibleListBackup = new ArrayList<>();  // 有序的

    private ItemTouchHelper itemTouchHelper;

    private boolean shakeEnable = true; //震动是否有效
    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        topRecyclerView = findViewById(R.id.top_recycler_view);
        bottomRecyclerView = findViewById(R.id.bottom_recyclerView);
        cityRecyclerView = findViewById(R.id.city_recyclerView);
        bottomTitle = findViewById(R.id.bottom_title);
        cityTitle = findViewById(R.id.city_title);
        topTitle = findViewById(R.id.topTitle);
        mEdit = findViewById(R.id.edit);
        mPaperTips = findViewById(R.id.paper_tips);
        mCityLay = findViewById(R.id.cityLay);
        mBottomLay = findViewById(R.id.bottomLay);

        topRecyclerView.setNestedScrollingEnabled(false);

        cityRecyclerView.setNestedScrollingEnabled(false);

        bottomRecyclerView.setNestedScrollingEnabled(false);

        // The tip is shown only on the first visit; the preference is cleared at once, so every
        // later visit hides it.
        boolean showPaper = PreferenceNoClearUtils.getBoolPreference("showPaperTips2",true,mContext);
        if(showPaper) {
            PreferenceNoClearUtils.saveBoolPreference("showPaperTips2",false,mContext);
            mPaperTips.setVisibility(View.VISIBLE);
        }else {
            mPaperTips.setVisibility(View.GONE);
        }
        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.open(mContext,"/paper/PAPER_SELECT",RouterHelper.ANIM_FROM_BOTTOM);
                mPaperTips.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through back(), so the change check, saving and event posting run
                // before the screen finishes.
                back();
            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every top item's delete icon and click and long-press listeners depend on
                // editable, so the whole adapter is rebound, not a single item.
                boolean editable = !topAdapter.editable;
                topAdapter.setEditable(editable);
                topAdapter.notifyDataSetChanged();
                configTopTitle();
            }
        });
        visibleChannel.addAll(TopChannelManager.getInstance().getVisibleChannel());
        // putAll copies only the map entries. Each group's list is the same object the returned
        // map holds, and the moves below edit those lists in place.
        invisibleChannelData.putAll(TopChannelManager.getInstance().getNormalChannelData());

        // 备份用于判断频道是否改变
        visibleCountBackup = visibleChannel.size();
        visibleListBackup.addAll(visibleChannel);

        topAdapter = new EditChannelAdapter(true);
        // setData copies into the adapter's own list, so topAdapter's data and visibleChannel are
        // two separate lists that every move must keep in step.
        topAdapter.setData(visibleChannel);

        topRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        topRecyclerView.setAdapter(topAdapter);

        // Items can be dragged in all four grid directions; no swipe directions are given.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();
                TopChannelData topChannelData = topAdapter.getData().get(toPosition);
                // Dropping onto a FIX slot is refused; returning false leaves the dragged item
                // where it is.
                if ("FIX".equals(topChannelData.getPosition())) {
                    return false;
                }
                // Adjacent swaps shift the items in between by one slot. For example, moving from
                // 1 to 4 swaps (1,2), (2,3) and (3,4): the item lands at 4 and the items from 2 to
                // 4 each move up one. Both lists get the same swaps, so their order stays the
                // same.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(topAdapter.getData(), i, i + 1);
                        Collections.swap(visibleChannel, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(topAdapter.getData(), i, i - 1);
                        Collections.swap(visibleChannel, i, i - 1);
                    }
                }
                // Only the moved item is animated; the data was already reordered above.
                topAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }


            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // A FIX item returns no drag directions, so it can never be picked up, even in
                // edit mode.
                int position = viewHolder.getAdapterPosition();
                TopChannelData topChannelData = topAdapter.getData().get(position);
                if ("FIX".equals(topChannelData.getPosition())) {
                    return 0;
                } else {
                    return super.getDragDirs(recyclerView, viewHolder);
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging starts only while the top grid is in edit mode.
                return topAdapter.isEditable();
            }



            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                MLog.s("Channel edit onSelectedChanged=actionState="+actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }

        });
        itemTouchHelper.attachToRecyclerView(topRecyclerView);

        cityAdapter = new EditChannelAdapter(false);
        cityRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        cityRecyclerView.setAdapter(cityAdapter);

        bottomAdapter = new EditChannelAdapter(false);
        bottomRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        bottomRecyclerView.setAdapter(bottomAdapter);
        initChannelGroupView();
        configCityTitle();
        configBottomTitle();
    }


    @Override
    public void swipeBack() {
        super.swipeBack();
    }


    @Override
    public void back() {
        //如果改变了主频道的状态
        boolean channelHasChanged = false;
        if (visibleCountBackup == visibleChannel.size()) { //数量变化内容一定变化
            // Channels are compared by id, position by position. For example, backup [a,b,c] and
            // current [a,c,b] differ at index 1, so the list counts as changed.
            for (int i = 0; i < visibleCountBackup; i++) {
                if (!visibleListBackup.get(i).getChannelId().equals(visibleChannel.get(i).getChannelId())) {
                    channelHasChanged = true;
                    break;
                }
            }
        } else {
            channelHasChanged = true;
        }

        if (channelHasChanged) {
            // An empty top list blocks leaving: the toast asks the user to pick a main channel and
            // the screen stays open.
            if (visibleChannel == null || visibleChannel.size() == 0) {
                ToastUtils.showShort(this, "请选择主频道!");
                return;
            }
            //更改了频道,保存更改后的频道
            TopChannelManager.getInstance().saveChannelAfterChanged(visibleChannel, invisibleChannelData);
            TopChannelManager.getInstance().setLocalChannelHasChanged(true);
            TopChannelManager.getInstance().reloadData();

            TopChannelEvent topChannelEvent = new TopChannelEvent();
            // Changed with a tapped channel posts type 2 carrying that channel. Changed without a
            // tap posts type 1. Unchanged with a tap posts type 3, and unchanged without a tap
            // posts nothing.
            if (clickChannel != null) {
                topChannelEvent.setType(2);
                topChannelEvent.setTopChannelData(clickChannel);
                EventBusUtils.sendMessage(topChannelEvent, "channel");
            } else {
                topChannelEvent.setType(1);
                EventBusUtils.sendMessage(topChannelEvent, "channel");
            }

        } else { //没改变
            if (clickChannel != null) {
                TopChannelEvent topChannelEvent = new TopChannelEvent();
                topChannelEvent.setType(3);
                topChannelEvent.setTopChannelData(clickChannel);
                EventBusUtils.sendMessage(topChannelEvent, "channel");
            }
        }
        // This is reached only when the empty-list check above did not return.
        super.back();
    }


    @Override
    public void finishAnim() {
        // There is no entering animation, and the closing screen uses R.anim.common_out_to_bottom.
        overridePendingTransition(0, R.anim.common_out_to_bottom);
    }


    /**
     * Only groups with code "city" or "class" get a grid; other groups stay in the map but are not
     * shown. HashMap order is unspecified, so if two groups share a code, which one is shown
     * depends on that order. setData copies each list, so the grids and the map lists must be
     * updated separately.
     */
    private void initChannelGroupView() {
        Set<Map.Entry<TopChannelGroupData, List<TopChannelData>>> entrySet = invisibleChannelData.entrySet();
        Iterator<Map.Entry<TopChannelGroupData, List<TopChannelData>>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<TopChannelGroupData, List<TopChannelData>> item = iterator.next();
            TopChannelGroupData topChannelGroupData = item.getKey();
            if ("city".equals(topChannelGroupData.getGroupCode())) {
                cityAdapter.setData(item.getValue());
            } else if ("class".equals(topChannelGroupData.getGroupCode())) {
                bottomAdapter.setData(item.getValue());
            }
        }
    }

    /**
     * Edit mode shows the drag hint and a done label; normal mode shows the tap hint and an edit
     * label.
     */
    private void configTopTitle() {
        if (topAdapter.editable) {
            topTitle.setText("长按拖动调整顺序");
            mEdit.setText("完成");

        } else {
            topTitle.setText("点击进入频道");
            mEdit.setText("编辑");
        }
    }

    /**
     * The city header and grid are hidden together whenever the city adapter is empty. This is
     * rechecked after every move in or out of the group.
     */
    private void configCityTitle() {
        if (cityAdapter != null && cityAdapter.getItemCount() > 0) {
            mCityLay.setVisibility(View.VISIBLE);
            cityRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mCityLay.setVisibility(View.GONE);
            cityRecyclerView.setVisibility(View.GONE);
        }
    }

    private void configBottomTitle() {
        if (bottomAdapter != null && bottomAdapter.getItemCount() > 0) {
            mBottomLay.setVisibility(View.VISIBLE);
            bottomRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mBottomLay.setVisibility(View.GONE);
            bottomRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate defaultToolBarDelegate) {

    }


    /**
     * isTop is fixed at construction and picks the item behaviour. editable changes only the top
     * grid's binding.
     */
    private class EditChannelAdapter extends RecyclerView.Adapter<EditChannelHolder> {
        private boolean editable = false;
        private boolean isTop = false;
        private List<TopChannelData> data = new ArrayList<>();

        EditChannelAdapter(boolean isTop) {
            this.isTop = isTop;
        }

        /**
         * A null list keeps the current items. Otherwise the items are copied, so later changes to
         * the caller's list do not reach the adapter.
         */
        public void setData(final List<TopChannelData> data) {
            if (data != null) {
                this.data.clear();
                this.data.addAll(data);
                notifyDataSetChanged();
            }
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public boolean isEditable() {
            return this.editable;
        }

        public List<TopChannelData> getData() {
            return data;
        }

        @Override
        public EditChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EditChannelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_edit_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(final EditChannelHolder holder, int position) {
            final TopChannelData channel = data.get(position);
            //字体背景
            if ("FIX".equals(channel.getPosition())) {
                holder.mTitleBg.setBackgroundResource(R.drawable.bg_edit_channel_item_fix);
            } else {
                holder.mTitleBg.setBackgroundResource(R.drawable.bg_edit_channel_item);
            }
            //点击加号或者拖动
            if (isTop) {
                holder.mAdd.setVisibility(View.GONE);
                holder.option.setImageResource(R.drawable.ic_edit_channel_item_delete);
                if (!editable) {
                    // In normal mode a long press turns on edit mode, rebinds every item so the
                    // delete icons appear, and updates the titles.
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            editable = true;
                            notifyDataSetChanged();
                            configTopTitle();
                            return true;
                        }
                    });
                }
                if (editable) {
                    // The long-press listener is cleared in edit mode so it does not compete with
                    // the ItemTouchHelper drag.
                    holder.itemView.setOnLongClickListener(null);
                    if ("FIX".equals(channel.getPosition()) || "ALWAYS_TOP".equals(channel.getPosition())) {
                        //首页固定 和 始终置顶,不可删除
                        holder.option.setVisibility(View.INVISIBLE);
                        holder.itemView.setOnClickListener(null);
                    } else {
                        holder.option.setVisibility(View.VISIBLE);
                        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Removal resets the position to NORMAL and removes the channel
                                // from both top lists. It then puts the channel at index 0 of its
                                // group list in the map and, for city or class, of that grid's own
                                // copy. The channel's group code must match a group in
                                // invisibleChannelData, because the returned list is used without
                                // a null check.
                                channel.setPosition("NORMAL");
                                data.remove(channel);
                                visibleChannel.remove(channel);
                                // getAdapterPosition still gives the old index here, because the
                                // adapter has not yet been notified of the removal.
                                notifyItemRemoved(holder.getAdapterPosition());
                                List<TopChannelData> tmp = getInTopChannelDataByGroupCode(channel.getGroupCode());
                                if ("city".equals(channel.getGroupCode())) {
                                    cityAdapter.getData().add(0, channel);
                                    cityAdapter.notifyItemInserted(0);
                                } else if ("class".equals(channel.getGroupCode())) {
                                    bottomAdapter.getData().add(0, channel);
                                    bottomAdapter.notifyItemInserted(0);
                                }
                                tmp.add(0, channel);
                                configCityTitle();
                                configBottomTitle();
                            }
                        });
                    }
                } else {
                    holder.option.setVisibility(View.INVISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //面板选中某一个主频道，关闭面板，进入目标主频道
                            clickChannel = channel;//目标主频道
                            // back() sees clickChannel and posts either a type 2 or a type 3 event
                            // for it.
                            back(); //关闭面板
                        }
                    });
                }
            } else {
                //点击加号
                holder.mAdd.setVisibility(View.VISIBLE);
                holder.option.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //将频道移至上面
                        channel.setPosition("ONE_TOP");
                        // The channel leaves both this grid's copy and its group list in the map,
                        // then goes to the end of visibleChannel and topAdapter's list. The map
                        // list must exist for the group code, as with removal.
                        data.remove(channel);
                        List<TopChannelData> tmp = getInTopChannelDataByGroupCode(channel.getGroupCode());
                        tmp.remove(channel);
                        notifyItemRemoved(holder.getAdapterPosition());
                        configBottomTitle();
                        visibleChannel.add(channel);
                        topAdapter.getData().add(channel);
                        // The new item is the last one, so its index is the list size minus one
                        // after the add.
                        topAdapter.notifyItemInserted(topAdapter.getData().size() - 1);
                        configCityTitle();
                        configBottomTitle();
                    }
                });
            }
            String name = data.get(position).getName();
            // Names longer than four characters use 14sp and the rest 16sp. For example, a
            // five-character name gets 14sp and a four-character one gets 16sp.
            if (name.length() > 4) {
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            holder.textView.setText(name);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


    private static class EditChannelHolder extends RecyclerView.ViewHolder {
        private TextView textView = null;
        private ImageView option = null;
        private View mTitleBg;
        private ImageView mAdd;

        EditChannelHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.title);
            option = v.findViewById(R.id.option);
            mTitleBg = v.findViewById(R.id.titleBg);
            mAdd = v.findViewById(R.id.add);
        }
    }


    /**
     * Each side gets half of a 30dp horizontal and 17dp vertical gap, so two neighbours add up to
     * the full gap. The cast truncates before the integer halving. For example, at density 1.5,
     * 30dp is 45.0, which truncates to 45 and halves to 22px.
     */
    private class EditChannelItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()) / 2;
            outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics()) / 2;
            outRect.right = outRect.left;
            outRect.bottom = outRect.top;
        }
    }

    /**
     * Returns the map's own list for the first group whose code equals groupCode, or null if none
     * matches. Edits to the returned list therefore go into invisibleChannelData, which back()
     * saves. groupCode must be non-null, because equals is called on it.
     */
    private List<TopChannelData> getInTopChannelDataByGroupCode(String groupCode) {
        Set<Map.Entry<TopChannelGroupData, List<TopChannelData>>> entrySet = invisibleChannelData.entrySet();
        Iterator<Map.Entry<TopChannelGroupData, List<TopChannelData>>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<TopChannelGroupData, List<TopChannelData>> item = iterator.next();
            TopChannelGroupData topChannelGroupData = item.getKey();
            if (groupCode.equals(topChannelGroupData.getGroupCode())) {
                return item.getValue();
            }
        }
        return null;
    }
}
