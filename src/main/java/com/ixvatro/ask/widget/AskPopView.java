/*
 * A dropdown popup with a partial shadow that lists AskPopItem rows in a vertical RecyclerView and
 * passes the tapped row to a listener the caller registers. The caller must call setListData
 * before the popup is created, because onCreate hands listData to a new adapter only once. The
 * listener field is read at tap time, so it may be set or replaced before or after creation. Rows
 * are separated by thin inset lines, and the popup is capped at 280dp tall.
 */
package com.ixvatro.ask.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.ixvatro.android.style.StyleManager;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskPopItem;
import com.ixvatro.ask.mvp.ui.adapter.AskPopAdapter;
import com.ixvatro.commonview.widget.recycler.YourDivider;

import java.util.ArrayList;

public class AskPopView extends PartShadowPopupView {

    private RecyclerView recyclerView;
    private AskPopAdapter askDomainAdapter;

    /**
     * Read only in onCreate, so a list set after creation never reaches the adapter that is
     * already built.
     */
    private ArrayList<AskPopItem> listData;
    private AskPopAdapter.OnPopSelectedListener onPopSelectedListener;

    public AskPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ask_reply_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        askDomainAdapter = new AskPopAdapter(getContext());
        askDomainAdapter.setData(listData);
        // The adapter's callback is wrapped instead of being passed through, so the outer listener
        // is looked up on each tap and may be null at that time.
        askDomainAdapter.setOnPopSelectedListener(new AskPopAdapter.OnPopSelectedListener() {
            @Override
            public void onDomainSelected(AskPopItem askPopItem) {
                if (onPopSelectedListener != null){
                    onPopSelectedListener.onDomainSelected(askPopItem);
                }
            }
        });
        recyclerView.setAdapter(askDomainAdapter);
        // Each divider is one unit high in the default line colour and inset by 15 on both sides.
        YourDivider itemDecoration = new YourDivider.Builder(getContext(), 1)
                .setHeight(1)
                .setColor(ContextCompat.getColor(getContext(),R.color.default_line))
                .setMarginLeftRight(15)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int itemPosition, int childCount, int lastPosition) {
                        // no divider after the last item
                        if (itemPosition == askDomainAdapter.getItemCount() -1){
                            return true;
                        }else {
                            return false;
                        }
                    }
                }).build();
        recyclerView.addItemDecoration(itemDecoration);

        // Runs after the list is built and is applied to the window of the dialog that hosts this
        // popup.
        StyleManager.setStyle(dialog.getWindow());
    }

    @Override
    protected int getMaxHeight() {
        // The dp value is converted to pixels for the current screen, so the height cap scales
        // with density.
        return DeviceParameter.dip2px(getContext() , 280.0F);
    }

    public void setOnPopSelectedListener(AskPopAdapter.OnPopSelectedListener onPopSelectedListener) {
        this.onPopSelectedListener = onPopSelectedListener;
    }

    public void setListData(ArrayList<AskPopItem> listData) {
        this.listData = listData;
    }

    @Override
    public int getAnimationDuration() {
        return super.getAnimationDuration();
    }
}
