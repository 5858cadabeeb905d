package com.ixvatro.news.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.FloatingData;
import com.ixvatro.news.bean.FloatingResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 频道浮标: 按频道取浮层配置, showType 为 TYPE_CHANNEL 时显示可点的小浮标, 否则每个频道弹一次大图;
 * 点击按 type 打开栏目、链接、文章或红包.
 */
public class FloatingUtils {
    public static final String TYPE_CHANNEL = "0";//栏目
    public static final String TYPE_LINK = "1";//外链
    public static final String TYPE_NEWS = "2";//新闻
    public static final String TYPE_RED_PACKAGE = "3";//红包

    /**
     * Channel ids whose large dialog has been shown; cleared with the home page.
     */
    private static List<String> showList = new ArrayList<>();
    private static Disposable request;
    private static Dialog dialog;

    /**
     * Fetches the floating config of channelId. The answer is used only while the callback still
     * reports the same channel, so a late answer never shows on another channel's page.
     */
    public static void showFloating(final Activity activity, final ImageView floatingImage, final String channelId, final ShowCallBack showCallBack) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        floatingImage.setVisibility(View.GONE);
        Api.getDefault(NewsApiService.class)
                .getFloating(channelId)
                .compose(RxSchedulers.<FloatingResult>io_Main())
                .subscribe(new RxObserver<FloatingResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        request = d;
                    }

                    @Override
                    public void onError(int code) {
                    }

                    @Override
                    public void onNext(FloatingResult result) {
                        if (!ResultUtil.isOK(result) || result.getData() == null || !"1".equals(result.getData().getIsShow())) {
                            return;
                        }
                        if (showCallBack != null && channelId != null && !channelId.equals(showCallBack.show())) {
                            return;
                        }
                        if (activity.isFinishing()) {
                            return;
                        }
                        handleFloating(activity, floatingImage, channelId, result.getData());
                    }
                });
    }

    private static void handleFloating(final Activity activity, ImageView floatingImage, String channelId, final FloatingData data) {
        if (TYPE_CHANNEL.equals(data.getShowType())) {
            floatingImage.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(activity, floatingImage, data.getImgUrl(), 0, false);
            floatingImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    dealJumpLogic(activity, data);
                }
            });
        } else if (!showList.contains(channelId)) {
            showList.add(channelId);
            showDialog(activity, data);
        }
    }

    /**
     * A large image the user closes with the close button, the image (which opens the target) or
     * the showTime timer (seconds; empty or "0" keeps it open).
     */
    private static void showDialog(final Activity activity, final FloatingData data) {
        View dialogMainView = activity.getLayoutInflater().inflate(R.layout.floating_large_layout, null);
        ImageView imgLarge = dialogMainView.findViewById(R.id.floatingLarge);
        ImageView largeClose = dialogMainView.findViewById(R.id.large_close);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setView(dialogMainView);
        ImageUtils.loadImage(activity, imgLarge, data.getImgUrl(), 0, false);
        imgLarge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dealJumpLogic(activity, data);
                alertDialog.dismiss();
            }
        });
        largeClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        dialog = alertDialog;
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        String delay = data.getShowTime();
        if (!TextUtils.isEmpty(delay) && !"0".equals(delay)) {
            int delayTime;
            try {
                delayTime = Integer.parseInt(delay.trim()) * 1000;
            } catch (NumberFormatException e) {
                return;
            }
            new CountDownTimer(delayTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (!activity.isFinishing() && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }.start();
        }
    }

    /**
     * Routes by type. A null data, an empty type or an unknown type does nothing.
     */
    public static void dealJumpLogic(Context context, FloatingData data) {
        if (data == null) {
            return;
        }
        String type = data.getType();
        if (CheckUtils.isEmptyStr(type)) {
            return;
        }
        if (type.equals(TYPE_CHANNEL)) {
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", data.getRealCategoryId());
            bundle.putString("categoryName", data.getCategoryName());
            bundle.putString("clientMenuId", data.getClientMenuId());
            bundle.putBoolean("isHaveCategoryChild", data.isHaveCategoryChild());
            bundle.putString("url", data.getCategoryHref());
            RouterHelper.open(context, "/news/channle/news", bundle);
        } else if (type.equals(TYPE_LINK)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", data.getRedirectUrl());
            RouterHelper.open(context, "/detail/link", bundle);
        } else if (type.equals(TYPE_RED_PACKAGE)) {
            Bundle bundle = new Bundle();
            bundle.putString("activityId", data.getActivityId());
            bundle.putString("path", "/PAY/RED_PACKAGE");
            if (isLogin(context)) {
                RouterHelper.open(context, "/PAY/RED_PACKAGE", bundle);
            } else if (context instanceof Activity) {
                RouterHelper.openForResult((Activity) context, "/usercenter/login", bundle, 1000, null, null);
            }
        } else if (type.equals(TYPE_NEWS)) {
            DispatchContentHelper.openDetail(context, data.getArticleId(), data.getArticleType(), data.getSysCode(), "", "", data.getName(), "", "", "", "", null);
        }
    }

    /**
     * Stops a pending request and closes a shown dialog; the large images show again next time.
     */
    public static void clear() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        request = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        showList.clear();
    }

    private static boolean isLogin(Context context) {
        Object result = RouterDataManager.doUserMethod(context, "isLogined", null);
        return result instanceof Boolean && (Boolean) result;
    }

    public interface ShowCallBack {
        /**
         * @return the channel id of the page shown now
         */
        String show();
    }
}
