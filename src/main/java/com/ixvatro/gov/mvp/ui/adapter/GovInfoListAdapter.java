/*
 * List of GovData entries with a logo, name, introduction and subscribe button. On bind it reads
 * the subscribed state from GovSubUtils and styles the button. A tap on the button subscribes when
 * the entry is not subscribed, or opens the detail list when it already is. A successful subscribe
 * updates the like count, rebinds the row and broadcasts "jinguanhao_adapternotify". If the
 * optional fragment is a RandomFiveGovFragment, it is also told about a successful subscribe.
 */
package com.ixvatro.gov.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.manager.GovSubUtils;
import com.ixvatro.gov.mvp.ui.fragment.RandomFiveGovFragment;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

/**
 * 政府信息列表
 */

public class GovInfoListAdapter extends BaseQuickAdapter<GovData, GovInfoListAdapter.GovInfoListViewHolder> {

    /**
     * Context given at construction, used for inflation, image loading, subscription checks,
     * toasts and routing.
     */
    private Context mContext;

    /**
     * Optional; it may stay null, and only a RandomFiveGovFragment instance gets subscribe
     * notices.
     */
    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public GovInfoListAdapter(Context context) {
        // Passing null starts the list empty until data is set.
        super(null);
        this.mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected GovInfoListViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_gov_info, parent, false);
        return new GovInfoListViewHolder(itemView);
    }

    @Override
    protected void onBindDefViewHolder(final GovInfoListViewHolder helper, final GovData item, final int adjPosition) {

        helper.mName.setText(item.getName());
        helper.mIntroduction.setText(item.getIntroduction());
        ImageUtils.loadImage(mContext, helper.mImage, item.getLogo(), R.drawable.default_gov, false);

        // The value is read once per bind and captured by the click listener. A change made
        // elsewhere affects the tap only after this row is rebound.
        final boolean isSub = GovSubUtils.isSub(mContext, item.getId());

        if (isSub) {
            GovSubUtils.setSubView(mContext, helper.mSub, true);
        } else {
            GovSubUtils.setSubView(mContext, helper.mSub, false);
        }

        helper.mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unsubscribed row toggles. An already subscribed row opens the same
                // /gov/list screen as a row tap.
                if (!isSub) {
                    GovSubUtils.subOrNot(mContext, item.getId(), new GovSubUtils.SubStartCallBack() {
                        @Override
                        public void onStart() {
                            // The button is disabled until success or failure re-enables it, so
                            // repeat taps cannot start a second request.
                            helper.mSub.setEnabled(false);
                        }
                    }, new RouterDataCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            helper.mSub.setEnabled(true);
                            GovSubUtils.getLikes(result, item);
                            // Schedules a rebind of this position. That rebind reads
                            // GovSubUtils.isSub again, which refreshes the button style and the
                            // captured isSub value.
                            notifyItemChanged(adjPosition);

                            // Broadcasts the change so other screens listening for this tag can
                            // refresh.
                            EventBusUtils.sendMessage(true,"jinguanhao_adapternotify");
                            // Only a Boolean true result marks the item liked and notifies the
                            // fragment. Any other result, including null, sets it to not liked.
                            if (result instanceof Boolean && (Boolean) result) {
                                item.setLikeOrNot(true);
                                if (fragment != null && fragment instanceof RandomFiveGovFragment) {
                                    ((RandomFiveGovFragment) fragment).notifySubscribeSuccess();
                                }
                            } else {
                                item.setLikeOrNot(false);
                            }
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            helper.mSub.setEnabled(true);
                            // Shows a failure toast only when the device is online, so offline
                            // failures are silent. The button's selected state picks between the
                            // unsubscribe-failed and subscribe-failed messages.
                            if (NetworkUtils.isNetConnected(mContext)) {
                                if (helper.mSub.isSelected()) {
                                    ToastUtils.showShort(mContext, "取消订阅失败");
                                } else {
                                    ToastUtils.showShort(mContext, "订阅失败");
                                }
                            }
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    RouterHelper.open(mContext, "/gov/list", bundle);
                }
            }
        });
        // A row tap opens the detail list for this id, and NoDoubleClickListener drops rapid
        // repeat taps.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                RouterHelper.open(mContext, "/gov/list", bundle);
            }
        });

    }

    /**
     * Views are looked up in initView. setView is empty because all binding happens in
     * onBindDefViewHolder.
     */
    static class GovInfoListViewHolder extends BaseViewHolder<GovData> {
        private TextView mName;
        private TextView mIntroduction;
        private ImageView mImage;
        private TextView mSub;

        private TextView mSubNum;

        public GovInfoListViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            mName = (TextView) findViewById(R.id.item_gov_info_name);
            mIntroduction = (TextView) findViewById(R.id.item_gov_info_introduction);
            mSub = (TextView) findViewById(R.id.item_gov_info_sub);
            mSubNum = (TextView) findViewById(R.id.item_gov_info_num);
            mImage = (ImageView) findViewById(R.id.item_gov_info_logo);
        }

        @Override
        public void setView(GovData model, int position, Context mContext) {

        }
    }
}
