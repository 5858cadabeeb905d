/*
 * Binds a news item to a scalable card in the fly list, with an optional block for the publishing
 * organisation and a subscribe button. setView fills the title, image, summary and media icon,
 * makes a card tap open the item, and passes the organisation to handleOrgInfo. The summary's line
 * limit comes from the item when one is set; otherwise getDescMaxLines measures the title against
 * the card's current layout width, so the scale set by setCardScale affects it. Login checks,
 * subscription lookups and subscribing all go through RouterDataManager user methods selected by
 * name.
 */
package com.ixvatro.fly.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TextViewLinesUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.fly.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class BaseTypeFlyNewsViewHolder extends BaseTypeFlyViewHolder<NewsData> {

    /**
     * Inflated by newInstance; the view fields below stay null until initView looks them up by id.
     */
    public static final int LAYOUT_ID = R.layout.news_item_fly_news_normal;
    private FrameLayout mMediaLay;
    private PImageView mImg;
    private ImageView mIvMedia;
    private TextView mTitle;
    private TextView mDesc;
    private TextView mGoDetail;
    private RelativeLayout mCardContent;
    private ImageView mAnim;
    private RoundImageView mItemGovInfoLogo;
    private TextView mItemGovInfoName;
    private TextView mItemGovInfoNum;
    private TextView mItemGovInfoSub;
    private RelativeLayout mOrgLay;
    private TextView mItemGovInfoIntroduction;

    private BaseTypeFlyNewsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Resizes the card and, unlike the loading card, the image height as well; with a 200 px image
     * base and scale 0.8, the image becomes 160 px tall. All values are truncated to int.
     */
    @Override
    public void setCardScale(float scale) {
        int width = (int) itemView.getContext().getResources().getDimension(R.dimen.fly_card_w);
        int height = (int) itemView.getContext().getResources().getDimension(R.dimen.fly_card_h);
        mCardContent.getLayoutParams().width = (int) (width * (scale));
        mCardContent.getLayoutParams().height = (int) (height * (scale));
        mImg.getLayoutParams().height = (int) (itemView.getContext().getResources().getDimension(R.dimen.fly_normal_img_h)*(scale));
    }

    public static BaseTypeFlyNewsViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeFlyNewsViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mMediaLay = (FrameLayout) findViewById(R.id.mediaLay);
        mImg = (PImageView) findViewById(R.id.img);
        mIvMedia = (ImageView) findViewById(R.id.iv_media);
        mTitle = (TextView) findViewById(R.id.title);
        mDesc = (TextView) findViewById(R.id.desc);
        mGoDetail = (TextView) findViewById(R.id.goDetail);
        mCardContent = (RelativeLayout) findViewById(R.id.cardContent);
        mAnim = (ImageView) findViewById(R.id.anim);
        mOrgLay = (RelativeLayout) findViewById(R.id.orgLay);
        mItemGovInfoName = (TextView) findViewById(R.id.item_gov_info_name);
        mItemGovInfoIntroduction = (TextView) findViewById(R.id.item_gov_info_introduction);
        mItemGovInfoNum = (TextView) findViewById(R.id.item_gov_info_num);
        mItemGovInfoSub = (TextView) findViewById(R.id.item_gov_info_sub);
        mItemGovInfoLogo = (RoundImageView) findViewById(R.id.item_gov_info_logo);

    }

    @Override
    public void setView(NewsData data, int position, Context context) {
        String title = data.getListTitle();
        String img = AdapterUtils.getImage(data);
        String desc = data.getSummary();
        ImageUtils.loadImage(context, mImg, img, R.drawable.pic_default, false);
        mTitle.setText(title);
        // When the summary is empty the max-lines setting is left alone, so a recycled holder
        // keeps the limit from its previous item.
        if (!TextUtils.isEmpty(desc)) {
            int descLine = data.getMaxLine();
            // A negative stored limit means none was set; the computed value is not written back
            // to data, so it is worked out again on every bind.
            if (descLine < 0) {
                descLine = getDescMaxLines(mTitle, data);
            }
            mDesc.setMaxLines(descLine);
        }
        mDesc.setText(desc);
        // Only the exact type string "video" shows the media icon; any other type, null included,
        // hides it.
        if ("video".equals(data.getType())) {
            mIvMedia.setVisibility(View.VISIBLE);
        } else {
            mIvMedia.setVisibility(View.GONE);
        }
        // The listener captures this bind's data and each bind replaces it, so a recycled card
        // opens its current item.
        mCardContent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                NewsOpenHelper.open(context, data);
            }
        });
        // The animation is loaded again on every bind.
        Glide.with(mAnim).asGif().load(R.drawable.fly_anim).into(mAnim);
        handleOrgInfo(context,data.getOrgInfo());
    }

    // The fewer lines the title takes, the more lines are left for the summary
    private int getDescMaxLines(TextView mTitle, NewsData data) {
        // The usable text width is the card's layout width minus padding on both sides; a 600 px
        // card with 24 px padding gives 552 px. Because the layout width is read here,
        // setCardScale must already have run for the scaled width to count.
        int width = (int) (mCardContent.getLayoutParams().width - mCardContent.getContext().getResources().getDimension(R.dimen.fly_padding) * 2);
        int titleLines = TextViewLinesUtil.getTextViewLines(mTitle, width);
        int descLine = 3;
        boolean hasOrg=data.getOrgInfo()!=null;
        // One title line gives 10 summary lines, 2 give 9, 3 give 7, 4 give 6, 5 give 5, 6 give 4
        // and 7 give 0; any other count, including 0 or 8 and more, keeps the default of 3.
        switch (titleLines) {
            case 1:
                descLine = 10;
                break;
            case 2:
                descLine = 9;
                break;
            case 3:
                descLine = 7;
                break;
            case 4:
                descLine = 6;
                break;
            case 5:
                descLine = 5;
                break;
            case 6:
                descLine = 4;
                break;
            case 7:
                descLine = 0;
                break;
            default:
                break;
        }
        // For example, 2 title lines with an organisation give 9 - 2 = 7, and the default of 3
        // drops to 1.
        if(hasOrg){
            // The org block takes room, so two lines are dropped, but never below zero.
            descLine=Math.max(descLine-2, 0);
        }
        // Logs the full title and summary each time the limit is computed.
        Log.i("ynrbsssss", "getDescMaxLines titleLines="+titleLines+" descLine="+descLine+" title="+data.getListTitle()+"  desc="+data.getSummary());
        return descLine;
    }
    /**
     * Shows the organisation block only when orgInfo is non-null and hides it otherwise, which
     * also clears the block on a recycled holder.
     */
    private void handleOrgInfo(Context context, GovInfo orgInfo) {
        if (orgInfo != null) {
            mOrgLay.setVisibility(View.VISIBLE);
            // Subscription state is read once at bind time; the click listener below reads the
            // button's live selected state instead.
            boolean isSub = isSub(context, orgInfo.getId());
            mItemGovInfoName.setText(orgInfo.getName());
            ImageUtils.loadImage(context,mItemGovInfoLogo,orgInfo.getLogo(), com.ixvatro.news.R.drawable.default_gov,false);
            if (isSub) {
                setSubView(context, mItemGovInfoSub,true);
            } else {
                setSubView(context, mItemGovInfoSub,false);
            }
            // Logged-out users are sent to the login route. For logged-in users, an already
            // selected button opens the organisation's list page with its id, and an unselected
            // one starts a subscription.
            mItemGovInfoSub.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    boolean isLogin=isLogin(context);

                    if(isLogin){
                        if (!mItemGovInfoSub.isSelected()) {
                            // The button is disabled while the request runs so that repeated taps
                            // cannot start a second request; both callbacks enable it again.
                            mItemGovInfoSub.setEnabled(false);
                            subOrNot(context, orgInfo.getId(), new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object obj) {
                                    mItemGovInfoSub.setEnabled(true);
                                    // Only a Boolean true marks the button as subscribed; any
                                    // other result, null included, resets it to unsubscribed.
                                    if(obj instanceof  Boolean &&(Boolean) obj){
                                        setSubView(context, mItemGovInfoSub,true);
                                    }else{
                                        setSubView(context, mItemGovInfoSub,false);
                                    }

                                    // An event is posted after every successful reply, whichever
                                    // state resulted.
                                    EventBusUtils.sendMessage(true, "jinguanhao_adapternotify");
                                }

                                @Override
                                public void onFailed(String msg) {
                                    mItemGovInfoSub.setEnabled(true);
                                    // The toast is skipped when offline, because subOrNot has
                                    // already shown the network error in that case; its text
                                    // depends on whether the button is currently selected.
                                    if (NetworkUtils.isNetConnected(context)) {
                                        if (mItemGovInfoSub.isSelected()) {
                                            ToastUtils.showShort(context, "取消订阅失败");
                                        } else {
                                            ToastUtils.showShort(context, "订阅失败");
                                        }
                                    }
                                }
                            });
                        }else {
                            Bundle bundle=new Bundle();
                            bundle.putString("id",orgInfo.getId());
                            RouterHelper.open(context, "/gov/list",bundle);
                        }
                    }else{
                        RouterHelper.open(context, "/usercenter/login");
                    }
                }
            });

            // A tap anywhere on the organisation block opens the same list page as a tap on a
            // subscribed button.
            mOrgLay.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orgInfo.getId());
                    RouterHelper.open(context, "/gov/list", bundle);
                }
            });
        } else {
            mOrgLay.setVisibility(View.GONE);
        }
    }


    /**
     * Asks the user module through the router whether the organisation id is subscribed; a null
     * reply counts as not subscribed, and any non-null reply is cast to boolean.
     */
    public static boolean isSub(Context context,String id) {
        boolean isSub = false;
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        Object f=RouterDataManager.doUserMethod(context, "isSub", parmas);
       if(f!=null) isSub=(boolean)f;
        return isSub;
    }
    /**
     * Uses the same pattern for the login check, where a null reply means logged out.
     */
    private static boolean isLogin(Context context) {
        Object l = RouterDataManager.doUserMethod(context, "isLogined", null);
        boolean isLogin=false;
        if(l!=null){
            isLogin=(boolean)l;
        }
        return isLogin;
    }
    /**
     * Keeps the text and the selected state in step; the click listener reads the selected state
     * to choose between subscribing and opening the list page. A null view is ignored.
     */
    private void setSubView(Context context,TextView subView,boolean isSub) {
        if(subView==null)return;
        if(isSub){
            subView.setText("已订阅");
            subView.setSelected(true);
        }else{
            subView.setText("+订阅");
            subView.setSelected(false);
        }

    }
    /**
     * Starts a subscription through the router's "sub" method, passing the organisation id and a
     * wrapper callback in the same parameter map; the wrapper forwards results to callBack only
     * when callBack is non-null.
     */
    private void subOrNot(final Context context, String orgId, final RouterDataCallBack callBack) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", orgId);
        parmas.put("callBack", new RouterDataCallBack() {

            @Override
            public void onSuccess(Object result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }

            }

            @Override
            public void onFailed(String msg) {
                // When offline, a network error toast is shown here; if msg is also null, a second
                // one follows below.
                if (!NetworkUtils.isNetConnected(context)) {
                    ToastUtils.showShort(context,
                            com.ixvatro.commonview.R.string.net_error_message);
                }
                if (callBack != null) {
                    // Both branches forward msg unchanged, null included, to the caller's
                    // onFailed.
                    if(msg==null){
                        ToastUtils.showShort(context,
                                com.ixvatro.commonview.R.string.net_error_message);
                        callBack.onFailed(msg);
                    }else {
                        callBack.onFailed(msg);
                    }
                }
            }
        });

        RouterDataManager.doUserMethod(context, "sub", parmas);
    }
}
