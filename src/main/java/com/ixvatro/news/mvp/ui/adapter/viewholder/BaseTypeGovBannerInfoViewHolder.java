/*
 * Shows a titled, horizontally scrolling row of organization cards, each with a logo, name,
 * introduction and subscribe button, followed by an end card. setView hands the NewsData to the
 * inner ImageAdapter, which draws one ImageViewHolder per office entry and a CompleteEndViewHolder
 * last. Login, subscription lookup and subscribing go through RouterDataManager.doUserMethod with
 * the names "isLogined", "isSub" and "sub". The button's selected state records whether the shown
 * organization is subscribed. The header link and the end card both open the "/gov/all" route,
 * while tapping a card opens "/gov/list" with the organization id.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 机构介绍
 */
public class BaseTypeGovBannerInfoViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_gov_banner_info;
    private TextView title_infos;
    private TextView more;
    /**
     * Created once in initView and reused for every bind; setView replaces its data.
     */
    public ImageAdapter adapter;
    private RecyclerView mPics;

    public BaseTypeGovBannerInfoViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeGovBannerInfoViewHolder newInstance (Context context) {
        return new BaseTypeGovBannerInfoViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(final View itemView) {
        more = itemView.findViewById(R.id.all);
        mPics = findViewById(R.id.gov_info_recyclerview);
        title_infos = findViewById(R.id.title_infos);

        // Cards scroll horizontally, with the subjectt_divider drawable between them.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(itemView.getContext());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // 设置布局管理器
        mPics.setLayoutManager(mLayoutManager);
        // 设置分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(itemView.getContext(), LinearLayoutManager.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.subjectt_divider));
        mPics.addItemDecoration(dividerItemDecoration);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();

        //为mRecyclerView设置适配器
        adapter =  new ImageAdapter(itemView.getContext());
        mPics.setAdapter(adapter);
        more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                RouterHelper.open(itemView.getContext(), "/gov/all");
            }
        });
    }

    @Override
    public void setView(NewsData model, int position, Context context) {
        if (model == null) {
            return;
        }
        title_infos.setText(model.getTitle());
        adapter.setData(model);
        adapter.notifyDataSetChanged();

    }

    /**
     * Asks the user module whether the organization with this id is subscribed; a null reply
     * counts as not subscribed.
     */
    private boolean isSub (Context context, String id) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        Object f = RouterDataManager.doUserMethod(context, "isSub", parmas);
        return f != null ? (boolean) f : false;
    }

    /**
     * Disables the button before the request, and only the callback passed in turns it back on, so
     * every caller must re-enable it in both onSuccess and onFailed. The wrapper forwards the
     * outcome and adds a network-error toast when offline or when the failure message is null.
     */
    private void subOrNot (Context context, String id, RouterDataCallBack callBack, TextView mSub) {
        //重复点击禁用
        mSub.setEnabled(false);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        parmas.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (callBack != null)
                    callBack.onSuccess(result);
            }

            @Override
            public void onFailed(String str) {
                if (!NetworkUtils.isNetConnected(context)) {
                    ToastUtils.showShort(context, com.ixvatro.commonview.R.string.net_error_message);
                }
                if (callBack != null) {
                    if (str == null) {
                        ToastUtils.showShort(context, com.ixvatro.commonview.R.string.net_error_message);
                        callBack.onFailed(str);
                    } else {
                        callBack.onFailed(str);
                    }
                }
            }
        });
        RouterDataManager.doUserMethod(context, "sub", parmas);
    }

    /**
     * The selected state mirrors the subscription and is what the click handler reads to choose
     * between subscribing and opening the organization. A subscribed button shows "查看" in white on
     * bg_sub_check; otherwise it shows "+订阅" in the theme colour on bg_sub_en.
     */
    private void setSubView (Context context, TextView subView, boolean isSub) {
        if (subView == null) return;
        subView.setSelected(isSub);
        if (isSub) {
            subView.setText("查看");
            subView.setTextColor(context.getResources().getColor(R.color.white));
            subView.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_check));
        } else {
            subView.setText("+订阅");
            subView.setTextColor(context.getResources().getColor(R.color.theme_color));
            subView.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_en));
        }
    }

    /**
     * Same pattern as isSub: a null reply to "isLogined" counts as logged out.
     */
    public static boolean isLogin (Context context) {
        Object obj = RouterDataManager.doUserMethod(context, "isLogined", null);
        return obj != null ? (boolean) obj : false;

    }

    /**
     * Feeds the horizontal row from the office list of the last NewsData given to setData, adding
     * one end item after the entries.
     */
    public class ImageAdapter extends RecyclerView.Adapter{
        private Context context;
        private ArrayList<GovInfo> datas;
        private NewsData newsData;

        public ImageAdapter(Context context ){
            this.context = context;
        }


        /**
         * newsData must not be null. It is kept as well as the list because binding reads its
         * image mode and Wi-Fi-only flag.
         */
        public void setData(NewsData newsData) {
            this.datas = newsData.getOfficeList();
            this.newsData = newsData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 2)
            return new CompleteEndViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.news_item_gov_info_end, parent, false));
            return new ImageViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.news_item_gov_recommedn_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImageViewHolder) {
                // Skips positions past the office list.
                if (position >= datas.size()) {
                    return;
                }
                GovInfo info = datas.get(position);
                // In text mode the logo view is hidden. The last argument passes the model's
                // Wi-Fi-only flag to ImageUtils.
                if (newsData.isImgMode()) {
                    ((ImageViewHolder)holder).imageView.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, ((ImageViewHolder)holder).imageView, info.getLogo(), R.drawable.default_gov, newsData.isOnlyWifi());
                } else {
                    ((ImageViewHolder)holder).imageView.setVisibility(View.GONE);
                    ImageUtils.loadImage(context, ((ImageViewHolder)holder).imageView, "", R.drawable.default_gov, newsData.isOnlyWifi());
                }
                ((ImageViewHolder)holder).titleName.setText(info.getName());
                ((ImageViewHolder)holder).mDesc.setText(info.getIntroduction());
                // The subscription state is read once per bind to draw the button. A tap reads
                // the button's selected state, which follows later changes.
                final boolean isSub = isSub(context, info.getId());
                if(isSub){
                    setSubView(context, ((ImageViewHolder)holder).btnSub, true);
                }else{
                    setSubView(context, ((ImageViewHolder)holder).btnSub, false);
                }
                ((ImageViewHolder)holder).btnSub.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Logged-out taps go to the login route. For a logged-in user, an
                        // unselected button subscribes through subOrNot, and a selected one opens
                        // the organization's list page.
                        if (isLogin(context)) {
                            if(!((ImageViewHolder)holder).btnSub.isSelected()){
                                subOrNot(context, info.getId() , new RouterDataCallBack() {
                                    @Override
                                    public void onSuccess(Object val) {
                                        ((ImageViewHolder)holder).btnSub.setEnabled(true);
                                        if (val instanceof Boolean && (boolean)val) {
                                            setSubView(context, ((ImageViewHolder)holder).btnSub, true);
                                        } else {
                                            setSubView(context, ((ImageViewHolder)holder).btnSub, false);
                                        }
                                        EventBusUtils.sendMessage(true, "jinguanhao_adapternotify");
                                    }

                                    @Override
                                    public void onFailed(String str) {
                                        ((ImageViewHolder)holder).btnSub.setEnabled(true);
                                        // The failure toast is shown only when a network is
                                        // present, since subOrNot already reports the offline
                                        // case. Its wording depends on the button's selected
                                        // state.
                                        if (NetworkUtils.isNetConnected(context)) {
                                            if (((ImageViewHolder)holder).btnSub.isSelected()) {
                                                ToastUtils.showShort(context, "取消订阅失败");
                                            } else {
                                                ToastUtils.showShort(context, "订阅失败");
                                            }
                                        }
                                    }
                                },((ImageViewHolder)holder).btnSub);
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", info.getId());
                                RouterHelper.open(context, "/gov/list", bundle);
                            }
                        }else {
                            RouterHelper.open(context, "/usercenter/login");
                        }
                    }
                });
                // Tapping anywhere else on the card opens the same list page as a subscribed
                // button.
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", info.getId());
                        RouterHelper.open(context, "/gov/list", bundle);
                    }
                });
            }
        }

        /**
         * Example: three offices give a count of 4. Positions 0 to 2 use the default type and
         * become cards, and position 3 returns 2 and becomes the end card. An empty list gives one
         * item, the end card alone.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() -1) {
                return 2;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // A null office list, before any setData, gives no items at all, not even the end
            // card.
            return datas != null ? datas.size() +1 : 0;
        }
    }

    /**
     * Holds the views of one organization card; the adapter reads its fields directly.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleName;
        private TextView mDesc;
        private TextView btnSub;
        private RelativeLayout rlContainer;

        public ImageViewHolder(View itemView) {
            super(itemView);
            rlContainer = itemView.findViewById(R.id.gov_info_layout);
            imageView = itemView.findViewById(R.id.image);
            titleName = itemView.findViewById(R.id.title);
            btnSub = itemView.findViewById(R.id.btnsub);
            mDesc = itemView.findViewById(R.id.desc);

        }
    }

    /**
     * End card of the row; a tap opens the "/gov/all" route, the same one as the header link.
     */
    public class CompleteEndViewHolder extends RecyclerView.ViewHolder {

        public CompleteEndViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterHelper.open(itemView.getContext(), "/gov/all");
                }
            });
        }
    }

}
