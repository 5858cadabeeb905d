/*
 * Binds a news list row. Depending on the item it shows a thumbnail, a media badge for audio,
 * video or image items, the date, tag and title, comment count and source. When the item carries
 * org info it also shows a header with the office's name, logo and a subscribe button. Login and
 * subscription state come from synchronous RouterDataManager calls to the user module. Subscribing
 * goes through that module's "sub" method with a callback that redraws the button in place and
 * posts an event bus message. A subscribed button opens the office list, a logged-out user is sent
 * to the login route, and a tap on the row opens the news item through NewsOpenHelper.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class BaseTypeGovSubNewsViewHolder extends BaseViewHolder<NewsData> {
    public final static int LAYOUT_ID = R.layout.news_item_sub_news;
    public TextView tvTitle;
    TextView tvDate, tvTag, govName, tvSource, ivMedia, tvnNum, btnSub;
    ImageView img;
    ImageView govIcon;
    RelativeLayout govInfoLayout;
    FrameLayout pic;
    /**
     * This is overwritten with the item's type on every bind.
     */
    String type = "";
    private BaseQuickAdapter adapter;

    private BaseTypeGovSubNewsViewHolder(View view, BaseQuickAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }

    /**
     * Unlike the other gov holders, this one inflates its layout against the parent ViewGroup that
     * is passed in.
     */
    public static BaseTypeGovSubNewsViewHolder newInstance(Context context, ViewGroup viewGroup, BaseQuickAdapter adapter) {
        return new BaseTypeGovSubNewsViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID), adapter);
    }

    @Override
    public void initView(View view) {
        govIcon = findViewById(R.id.gov_icon);
        govName = findViewById(R.id.gov_name);
        btnSub = findViewById(R.id.gov_sub);
        govInfoLayout = findViewById(R.id.gov_info);
        pic = view.findViewById(R.id.fl_container);
        img = findViewById(R.id.img);
        tvTitle = findViewById(R.id.title);
        tvDate = findViewById(R.id.date);
        tvTag = findViewById(R.id.tag);
        tvSource = findViewById(R.id.source);
        ivMedia = findViewById(R.id.iv_media);
        tvnNum = findViewById(R.id.commentnum);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {

        // The picture is hidden when the item is not in image mode, or when it is wifi-only and
        // the active network is mobile. In the mobile case no load is started. Otherwise the
        // picture is shown only for a string from AdapterUtils.getImage that starts with "http".
        if (newsData.isImgMode()) {
            if (newsData.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                pic.setVisibility(View.GONE);
                // The title takes at least two lines when a picture is shown and one line when it
                // is not.
                tvTitle.setMinLines(1);
            } else {
                String str = AdapterUtils.getImage(newsData);
                if (!TextUtils.isEmpty(str)) {
                    pic.setVisibility(View.VISIBLE);
                    tvTitle.setMinLines(2);
                    // A value such as "/img/a.jpg" fails the "http" prefix check, so it is cleared
                    // and the picture is hidden just as for an empty string.
                    if (TextUtils.isEmpty(str) || (!str.startsWith("http"))) {
                        str = "";
                        pic.setVisibility(View.GONE);
                        tvTitle.setMinLines(1);
                    }
                } else {
                    str = "";
                    pic.setVisibility(View.GONE);
                    tvTitle.setMinLines(1);
                }
                // loadImage runs in both outcomes of this branch, with an empty string when there
                // is no usable URL.
                ImageUtils.loadImage(context, img, str, R.drawable.pic_default, newsData.isOnlyWifi());
            }
        } else {
            pic.setVisibility(View.GONE);
            tvTitle.setMinLines(1);
        }
        String time = TimeUtils.getNewsTime(newsData.getDate());
        type = newsData.getType();

        // Audio and video badges show a duration formatted as mm:ss, using formatAudioTime and
        // formatMediaTime respectively. Image badges show the number of medias; for example three
        // medias show "3". Every other type hides the badge.
        if ("audio".equals(type)) {
            if (CheckUtils.isNoEmptyList(newsData.getMedias())) {
                // A missing duration becomes an empty string, so the badge is hidden for audio.
                Object rawTimes = newsData.getMedias().get(0).getTimes();
                String times = rawTimes == null ? "" : rawTimes + "";
                if (!TextUtils.isEmpty(times)) {
                    ivMedia.setVisibility(View.VISIBLE);
                    ivMedia.setText(TimeUtils.formatAudioTime("mm:ss", times));
                    ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_traffic_audio, 0, 0, 0);
                } else {
                    ivMedia.setVisibility(View.GONE);
                }
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else if ("video".equals(type)) {
            // A video badge also needs a non-empty resources list on the first media, and a
            // non-empty times string.
            if (CheckUtils.isNoEmptyList(newsData.getMedias()) && CheckUtils.isNoEmptyList(newsData.getMedias().get(0).getResources())) {
                if (CheckUtils.isNoEmptyStr(newsData.getMedias().get(0).getTimes())) {
                    ivMedia.setVisibility(View.VISIBLE);
                    ivMedia.setText(TimeUtils.formatMediaTime("mm:ss", newsData.getMedias().get(0).getTimes()));
                    ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_traffic_video, 0, 0, 0);
                } else {
                    ivMedia.setVisibility(View.GONE);
                }
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else if ("image".equals(type)) {
            // The image count appears only in image mode, even when medias are present.
            if (CheckUtils.isNoEmptyList(newsData.getMedias()) && newsData.isImgMode()) {
                ivMedia.setText(newsData.getMedias().size() + "");
                ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_traffic_img, 0, 0, 0);
                ivMedia.setVisibility(View.VISIBLE);
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else {
            ivMedia.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });

        tvDate.setText(time);
        // For gov items of type subject, the model's own tags are overwritten to mean special
        // topic before setTagAndTitle reads them. The change stays on the NewsData across rebinds.
        if ("gov".equals(newsData.getSysCode()) && "subject".equals(newsData.getType())) {
            newsData.setTags("专题");
        }
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        AdapterUtils.setCommentNum(newsData.getComments(), tvnNum);
        AdapterUtils.addSourceView(tvSource, newsData);

        // Without org info the header is hidden. Listeners from an earlier bind stay on the hidden
        // views.
        GovInfo orgInfo = newsData.getOrgInfo();
        if (orgInfo != null) {
            govInfoLayout.setVisibility(View.VISIBLE);
            // Read once per bind to draw the button; the click handler below decides subscribe
            // versus open list from the button's selected state, which follows later changes.
            final boolean isSub = isSub(context, orgInfo.getId());
            govName.setText(orgInfo.getName());
            ImageUtils.loadImage(context, govIcon, orgInfo.getLogo(), R.drawable.default_gov, false);
            // setSubView here changes only the text and the selected state, and leaves colours and
            // background as they are.
            if (isSub) {
                setSubView(context, btnSub, true);
            } else {
                setSubView(context, btnSub, false);
            }
            btnSub.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Login is checked on each tap, so a login made after binding takes effect
                    // without a rebind.
                    if (isLogin(context)) {
                        // From this button, subOrNot only runs while the button is unselected. A
                        // selected button opens the office list instead.
                        if (!btnSub.isSelected()) {
                            subOrNot(context, orgInfo.getId(), new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    btnSub.setEnabled(true);
                                    // Boolean true marks the button as subscribed. False, or any
                                    // non-Boolean result, shows it as unsubscribed.
                                    if (data instanceof Boolean) {
                                        if ((Boolean) data) {
                                            setSubView(context, btnSub, true);
                                        } else {
                                            setSubView(context, btnSub, false);
                                        }
                                    } else {
                                        setSubView(context, btnSub, false);
                                    }
                                    // This message is posted on every success, whatever the data
                                    // holds.
                                    EventBusUtils.sendMessage(true, "jinguanhao_adapternotify");
                                }

                                @Override
                                public void onFailed(String msg) {
                                    // Re-enabling undoes the disable done in subOrNot. The failure
                                    // text is chosen from the selected state, and no toast is
                                    // shown when the device is offline because the wrapper already
                                    // showed one.
                                    btnSub.setEnabled(true);
                                    if (NetworkUtils.isNetConnected(context)) {
                                        if (btnSub.isSelected()) {
                                            ToastUtils.showShort(context, "取消订阅失败");
                                        } else {
                                            ToastUtils.showShort(context, "订阅失败");
                                        }
                                    }
                                }
                            });
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", orgInfo.getId());
                            RouterHelper.open(context, "/gov/list", bundle);
                        }
                    } else {
                        // A logged-out user goes to the login route and no subscription call is
                        // made.
                        RouterHelper.open(context, "/usercenter/login");
                    }
                }
            });
            // A tap on the header opens the office list whatever the login or subscription state.
            govInfoLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orgInfo.getId());
                    RouterHelper.open(context, "/gov/list", bundle);
                }
            });
        } else {
            govInfoLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 调取订阅或取消订阅接口，结果通过回调返回
     */
    private void subOrNot(Context context, String id, final RouterDataCallBack callBack) {
        // The button stays disabled until the caller's onSuccess or onFailed enables it again.
        btnSub.setEnabled(false);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        // The user module receives this wrapper under "callBack". It shows a network toast when
        // the device is offline, and another when msg is null, then forwards the result to the
        // caller's callback when one is given.
        parmas.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (!NetworkUtils.isNetConnected(context)) {
                    ToastUtils.showShort(context, com.ixvatro.commonview.R.string.net_error_message);
                }
                if (callBack != null) {
                    if (msg == null) {
                        ToastUtils.showShort(context, com.ixvatro.commonview.R.string.net_error_message);
                        callBack.onFailed(msg);
                    } else {
                        callBack.onFailed(msg);
                    }

                }
            }
        });
        RouterDataManager.doUserMethod(context, "sub", parmas);
    }

    /**
     * 判断是否已订阅
     */
    private boolean isSub(Context context, String id) {
        // A null answer from the router counts as not subscribed.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        Object obj = RouterDataManager.doUserMethod(context, "isSub", parmas);
        if (obj != null) {
            return (Boolean) obj;
        }
        return false;
    }

    /**
     * 判断是否已经登录
     */
    public static boolean isLogin(Context context) {
        Object obj = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (obj != null) {
            return (Boolean) obj;
        }
        return false;
    }

    /**
     * 根据订阅状态修改订阅按钮展示
     */
    private void setSubView(Context context, TextView sub, boolean isSub) {
        if (sub == null) {
            return;
        }
        if (isSub) {
            sub.setText("已订阅");
            sub.setSelected(true);
        } else {
            sub.setText("+订阅");
            sub.setSelected(false);
        }
    }
}
