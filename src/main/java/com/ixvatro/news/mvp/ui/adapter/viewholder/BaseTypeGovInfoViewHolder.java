/*
 * Binds a news row that shows one government office: its name, introduction, logo and a subscribe
 * button. Each bind asks the user module, through synchronous RouterDataManager calls, whether the
 * office is subscribed. If it is, the holder requests the list of unsubscribed offices and then
 * either swaps the row for a new item built from that list or removes the row. A tap on the button
 * passes an id and a callback to the user module's "sub" method. On success the row is re-bound,
 * unless the result is Boolean true, and an event bus message is posted; on failure a toast is
 * shown. A tap on the row opens "/gov/list" with the office id.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovSingleResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseTypeGovInfoViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_gov_info;
    /**
     * These views are looked up once in initView, and setView relies on them being set.
     */
    private TextView mName,mIntroduction,mSub,mSubNum;
    private ImageView mImage;

    public BaseTypeGovInfoViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeGovInfoViewHolder newInstance(Context context){
        return  new BaseTypeGovInfoViewHolder(getLayoutView(context, LAYOUT_ID));
    }
    @Override
    public void initView(View itemView) {
        mName=itemView.findViewById(R.id.news_item_gov_info_name);
        mIntroduction=itemView.findViewById(R.id.news_item_gov_info_introduction);
        mSub=itemView.findViewById(R.id.news_item_gov_info_sub);
        mSubNum=itemView.findViewById(R.id.news_item_gov_info_num);
        mImage=itemView.findViewById(R.id.news_item_gov_info_logo);
    }

    @Override
    public void setView(NewsData model, int position, Context context) {
        // A null model returns before anything is set, so the views keep the text and listeners
        // from the previous bind.
        if(model==null){
            return;
        }
        // Only the first office is shown, so setView needs a non-null officeList that has at least
        // one entry.
        GovInfo govInfo=model.getOfficeList().get(0);
        mName.setText(govInfo.getName());
        mIntroduction.setText(govInfo.getIntroduction()+"");
        ImageUtils.loadImage(context,mImage,govInfo.getLogo(),R.drawable.default_gov,false);
        // This is read fresh on every bind, so re-binding through notifyItemChanged picks up a
        // changed subscription.
        boolean isSub=isSub(context,govInfo.getId());
        if(isSub){
            setSubView(context,mSub,true);
            // While the office is subscribed, every bind starts this request, and its result may
            // replace or remove this row.
            updateUnsubscribeGov(context,position,getAdapter());
        }else {
            setSubView(context,mSub,false);
        }
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback captures this bind's position, and each bind installs a new
                // listener, so a tap always refers to the latest bound position.
                subOrNot(context,govInfo.getId(),new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // subOrNot disables the button before the request, and only these callback
                        // paths enable it again.
                        mSub.setEnabled(true);
                        if(data instanceof Boolean){
                            // A Boolean true result leaves the row as it is. False, or any
                            // non-Boolean result, re-binds the item so that isSub is read again.
                            if((Boolean)data){
                                //已经锁定，后续再做处理

                            }else{//未锁定则刷新订阅列表
                                getAdapter().notifyItemChanged(position);
                            }
                        }else{
                            getAdapter().notifyItemChanged(position);
                        }
                        // This message is posted on every success, whatever the data holds.
                        EventBusUtils.sendMessage(true,"jinguanhao_adapternotify");
                    }

                    @Override
                    public void onFailed(String msg) {
                        mSub.setEnabled(true);
                        // When the device is offline, the subOrNot wrapper has already shown the
                        // network error, so this toast is only for connected failures. A selected
                        // button means the office was subscribed, so the failed call was an
                        // unsubscribe.
                        if(NetworkUtils.isNetConnected(context)){
                            if(mSub.isSelected()){
                                ToastUtils.showShort(context,"取消订阅失败");
                            }else {
                                ToastUtils.showShort(context,"订阅失败");
                            }
                        }
                    }
                });
            }
        });

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("id",govInfo.getId());
                RouterHelper.open(context,"/gov/list",bundle);
            }
        });
    }

    /**
     * 判断是否已订阅
     */
    private boolean isSub(Context context, String id) {
        // A null answer from the router counts as not subscribed, and any other answer is cast to
        // Boolean.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        Object obj = RouterDataManager.doUserMethod(context, "isSub", parmas);
        if (obj != null) {
            return (Boolean)obj;
        }
        return false;
    }

    /**
     * 调取订阅或取消订阅接口，结果通过回调返回
     */
    private void subOrNot(final Context context, String id, final RouterDataCallBack callBack){
        // Disabling the button blocks a second request until one of the caller's callbacks enables
        // it again.
        mSub.setEnabled(false);
        HashMap<String,Object> parmas = new HashMap<>();
        parmas.put("orgId",id);
        // The user module receives this wrapper under the "callBack" key. The wrapper adds toasts,
        // then forwards the result to the caller's callback when one is given.
        parmas.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                if(callBack!=null){
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if(!NetworkUtils.isNetConnected(context)){
                    ToastUtils.showShort(context,com.ixvatro.commonview.R.string.net_error_message);
                }
                if(callBack!=null){
                    // When msg is null a network error toast is shown before forwarding, and the
                    // failure is forwarded in both cases.
                    if(msg==null){
                        ToastUtils.showShort(context, com.ixvatro.commonview.R.string.net_error_message);
                        callBack.onFailed(msg);
                    }else{
                        callBack.onFailed(msg);
                    }

                }
            }
        });
        RouterDataManager.doUserMethod(context,"sub",parmas);
    }

    /**
     * 判断是否已经登录
     */
    private boolean isLogin(Context context){
        Object obj = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (obj != null) {
            return (Boolean)obj;
        }
        return false;
    }
    /**
     * 根据订阅状态修改订阅按钮展示
     */
    private void setSubView(Context context, TextView sub, boolean isSub) {
        if(sub==null){
            return;
        }
        // The selected state set here is what onFailed reads to choose between the unsubscribe and
        // subscribe failure text.
        sub.setSelected(isSub);
        if (isSub) {
            sub.setText("已订阅");
            sub.setTextColor(Color.parseColor("#9293A3"));
            sub.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_disen));
        } else {
            sub.setText("+订阅");
            sub.setTextColor(context.getResources().getColor(R.color.theme_color));
            sub.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_en));
        }
    }
    /**
     * 获取未订阅列表并刷新当前条目
     */
    private void updateUnsubscribeGov(final Context context, final int position, final BaseQuickAdapter adapter) {
        // A null openId from the router becomes an empty string, so the request is still sent.
        Object obj = RouterDataManager.doUserMethod(context, "getOpenId", null);
        String openId;
        if (obj != null) {
            openId = (String)obj;
        } else {
            openId = "";
        }
        // The item is captured at bind time so the row can be found again by identity. With 3
        // items and position 3 it is null, so the search below finds nothing and neither setData
        // nor remove runs.
        final Object item = position < adapter.getData().size() ? adapter.getData().get(position) : null;
        Api.getDefault(NewsApiService.class).getUnsubscribedGovList(openId)
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<GovSingleResult>() {
                    @Override
                    public void onNext(GovSingleResult govSingleResult) {
                        // The list may have changed since binding, so the row's current position
                        // is looked up before each change, by identity: NewsData.equals matches
                        // rows by id, and rows made here have none.
                        int current = -1;
                        for (int i = 0; item != null && i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i) == item) {
                                current = i;
                                break;
                            }
                        }
                        // For example, a result with two offices replaces the row with a new
                        // NewsData of type "TYPE_GOV_SINGLE" holding both. An ok result with an
                        // empty list removes the row.
                        if (GovResultUtils.isOk(govSingleResult)) {
                            // The cast expects getData to return an ArrayList of GovInfo.
                            ArrayList<GovInfo> temp = (ArrayList<GovInfo>) govSingleResult.getData();
                            if (CheckUtils.isNoEmptyList(temp)) {
                                NewsData data = new NewsData();
                                data.setOfficeList(temp);
                                data.setType("TYPE_GOV_SINGLE");
                                if (current >= 0) {
                                    adapter.setData(current, data);
                                }
                            } else {
                                if (current >= 0) {
                                    adapter.remove(current);
                                }
                            }
                        } else {
                            // On a failed result the row is left as bound, so no repeat fetch
                            // starts.
                        }
                    }

                    // Errors are ignored, so the row stays as bound.
                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }
}
