/*
 * Binds a list item that holds its own vertical RecyclerView of replies, fed by an
 * AskReplyAdapter, with a link to the full latest-reply list and a refresh button that swaps in a
 * new random batch. initView builds the inner list once per holder, and setView then pushes the
 * item's ArrayList into the inner adapter and rewires both buttons. A refresh fetches through
 * AskApiService on an IO thread and returns to the main thread. It then writes the new batch into
 * the bound list and into the inner adapter.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

public class BaseTypeAskMultiReplyViewHolder extends BaseViewHolder<ArrayList<AskNewsData>> {
    public static final int LAYOUT_ID = R.layout.ask_item_multi_comment;

    private TextView mMore;
    private RecyclerView mRecyclerView;
    private View mRefresh;
    /**
     * Created once in initView and reused on every bind, so setView relies on initView having run
     * first.
     */
    private AskReplyAdapter adapter;


    private BaseTypeAskMultiReplyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates LAYOUT_ID against the parent; the constructor is private, so instances come only
     * from here.
     */
    public static BaseTypeAskMultiReplyViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeAskMultiReplyViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mMore = (TextView) findViewById(R.id.more);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefresh = findViewById(R.id.refresh);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Divider rules come from getDivider below: no divider after the last row and none for two
        // particular view types.
        mRecyclerView.addItemDecoration(getDivider(itemView.getContext()));
        adapter = new AskReplyAdapter(itemView.getContext());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
    }

    @Override
    public void setView(final ArrayList<AskNewsData> list, int position, final Context context) {
        // Replaces the inner rows with this item's list each time the holder is rebound.
        adapter.setNewData(list);
        // Both listeners are reassigned on every bind, so they capture the current list and
        // context rather than those of an item bound earlier.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Flags for the reply-list route: not message mode, latest replies.
                bundle.putBoolean("isMessage", false);
                bundle.putBoolean("isLatest", true);
                RouterHelper.open(context, "/ask/reply_list", bundle);

            }
        });
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled while the request is in flight so repeated taps don't start overlapping
                // fetches; onNext and onError both re-enable it.
                mRefresh.setEnabled(false);
                // The open id comes from getOpenId, which falls back to an empty string when the
                // user module returns null.
                Api.getDefault(AskApiService.class).getRandomList(getOpenId(context))
                        .compose(RxSchedulers.io_Main())
                        .subscribe(new RxObserver<AskListResult>() {
                            @Override
                            public void onNext(AskListResult replyResult) {
                                mRefresh.setEnabled(true);
                                // When ResultUtil rejects the result, the button is re-enabled and
                                // the current rows stay as they were.
                                if (ResultUtil.isOK(replyResult)) {
                                    // The bound list is refilled in place, so a later rebind of
                                    // this item, which hands the same list object to setView,
                                    // shows the new batch rather than the old one.
                                    list.clear();
                                    list.addAll(replyResult.getData());
                                    adapter.setNewData(replyResult.getData());
                                }

                            }

                            @Override
                            public void onError(int errorCode) {
                                mRefresh.setEnabled(true);
                                // A network failure keeps the old rows and shows a short toast.
                                ToastUtils.showShort(context, R.string.net_error_message);
                            }
                        });
            }
        });
    }

    /**
     * Asks the user module through the router; a null answer becomes an empty string, and any
     * other answer is cast to String.
     */
    private String getOpenId(Context context) {
        Object op = RouterDataManager.doUserMethod(context, "getOpenId", null);
        String openId = (op != null) ? (String) op : "";
        return openId;
    }

    /**
     * Builds a divider one unit high, inset by 15 on the left and right.
     */
    public RecyclerView.ItemDecoration getDivider(Context mContext) {
        YourDivider divider = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView mRecyclerView, RecyclerView.Adapter mAdapter, int position, int viewType, int lastIndex) {
                        // No divider below the row at lastIndex or below rows of the two view
                        // types tested next; every other row gets one.
                        if (position == lastIndex) {
                            return true;
                        }
                        if (273 == viewType
                                || 1365 == viewType) {
                            return true;
                        }
                        return false;
                    }
                }).build();
        return divider;
    }
}
