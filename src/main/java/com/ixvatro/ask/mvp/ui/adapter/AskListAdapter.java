/*
 * Feeds news items into a BaseQuickAdapter list with a single item type, pushing two display
 * flags, image mode and Wi-Fi-only image loading, into each item just before its holder binds.
 * Both flags are read once at construction through RouterDataManager and then kept current by
 * EventBus messages, which the adapter receives only while attached to a RecyclerView. Paged
 * loading keeps the last Page so that getMaxId can hand back its next value for the following
 * request.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AskListAdapter extends BaseQuickAdapter<AskNewsData , BaseViewHolder> {

    private Context mContext;
    private Page page;
    private boolean imageMode = true;
    private boolean isOnlyWifi = false;
    private boolean isMyMessage;
    private boolean isLoop;

    public AskListAdapter(Context context, boolean isMyMessage, boolean isLoop) {
        super(null);
        this.mContext = context;
        // The casts unbox the returned objects, so each router call must return a Boolean.
        isOnlyWifi = (boolean) RouterDataManager.doMineMethod(context,"isWifiLoadImageEnable", null);
        imageMode = (boolean) RouterDataManager.doMineMethod(mContext,"getImageMode", null);
        this.isMyMessage = isMyMessage;
        this.isLoop = isLoop;
    }

    public AskListAdapter(Context context) {
        this(context, false,false);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every row uses the same type, 1, so every holder comes from onCreateDefViewHolder.
        return 1;
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseTypeAskViewHolder.newInstance(mContext, parent, isMyMessage, isLoop);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, AskNewsData item, int adjPosition) {
        // The flags are written into the item at each bind, so a changed flag reaches a row the
        // next time it binds.
        item.setImgMode(imageMode);
        item.setOnlyWifi(isOnlyWifi);
        helper.setView(item, adjPosition, mContext);
    }

    public void setNewsGroups(ArrayList<AskNewsData> askNewsDatas, Page page) {
        // setNewData replaces the rows, while addMoreData below appends them; both store the page
        // so that getMaxId follows the latest load.
        this.page = page;
        setNewData(askNewsDatas);
    }

    public void addMoreData(ArrayList<AskNewsData> askNewsDatas, Page page) {
        this.page = page;
        addData(askNewsDatas);
    }

    public String getMaxId() {
        // Returns null before any page has been stored.
        return page != null ? page.getNext() : null;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering on attach and unregistering on detach ties the subscriptions to the time the
        // list is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "tag_image_mode")
    public void readMode(Object mode) {
        // The payload is cast to boolean, so senders must post a Boolean under this tag;
        // notifyDataSetChanged rebinds every row so the new flag takes effect at once.
        imageMode = (boolean) mode;
        notifyDataSetChanged();
    }
    @Subscriber(tag = "tag_only_wifi")
    public void onlyWifi(Object wifi) {
        // As with image mode, the payload must be a Boolean, and the full rebind applies the flag
        // to every visible row.
        isOnlyWifi = (boolean) wifi;
        notifyDataSetChanged();
    }
}
