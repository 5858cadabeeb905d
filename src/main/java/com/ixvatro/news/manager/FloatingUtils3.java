/*
 * Fetches one floating promotion config from the news API and, per channel, shows it either as a
 * small floating image or as a one-time large dialog, then routes taps to a channel, link, article
 * or red-package page. showFloating must finish first: it fills the static floatingData and
 * floatingCIds that handleFloating reads each time a channel is shown. Both the image and the
 * dialog lead to dealJumpLogic, which picks a route from the data's type. All state is static, so
 * it is shared by every caller.
 */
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
import java.util.Arrays;
import java.util.List;

/**
 * 悬浮公共类
 */
public class FloatingUtils3 {
    /**
     * Channel ids whose large dialog has already been shown, so each channel pops the dialog at
     * most once while this class stays loaded.
     */
    private static List<String> showList = new ArrayList<>();

    /**
     * Last config from a successful showFloating, shared with handleFloating and the click
     * handlers.
     */
    private static FloatingData floatingData;
    /**
     * Category ids parsed from floatingData; comparison is exact, so "12, 34" yields " 34" with a
     * leading space, which will not match "34".
     */
    private static List<String> floatingCIds;
    public static final String TYPE_CHANNEL = "0";//栏目
    public static final String TYPE_LINK = "1";//外链
    public static final String TYPE_NEWS = "2";//新闻
    public static final String TYPE_RED_PACKAGE = "3";//红包


    /**
     * Requests the config asynchronously; results arrive on the main thread through onNext, and
     * nothing is updated on error.
     */
    public static void showFloating(final Activity mActivity, ImageView mFloatingImage,ShowCallBack showCallBack) {
        Api.getDefault(NewsApiService.class)
                .getFloating("")
                .compose(RxSchedulers.<FloatingResult>io_Main())
                .subscribe(new RxObserver<FloatingResult>() {


                    @Override
                    public void onError(int code) {

                    }


                    @Override
                    public void onNext(FloatingResult result) {
                        if (ResultUtil.isOK(result)) {
                            floatingData = result.getData();
                            // Ids are parsed only when isShow is "1", so a hidden config never
                            // lets handleFloating match a channel through this call.
                            if (floatingData != null && "1".equals(floatingData.getIsShow())) {
                                if (floatingData.getCategoryIds() != null) {
                                    String[] split = floatingData.getCategoryIds().split(",");
                                    if (split != null) {
                                        floatingCIds = Arrays.asList(split);
                                    }
                                }
                            }
                            // The callback fires whenever data is present, even if isShow is not
                            // "1", and receives the raw comma-separated string, which may be null.
                            if(showCallBack != null && floatingData != null){
                                showCallBack.show(floatingData.getCategoryIds());
                            }
                        }

                    }
                });


    }

    /**
     * Returns silently by hiding the image until showFloating has stored both the data and the
     * parsed ids.
     */
    public static void handleFloating(Activity mActivity,ImageView mFloatingImage,String channelId){
        if(floatingCIds != null && floatingData != null && floatingCIds.contains(channelId)){
            // A showType of "0" means the small in-page image; any other showType uses the large
            // dialog instead.
            if(TYPE_CHANNEL.equals(floatingData.getShowType())){
                mFloatingImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(mActivity,mFloatingImage,floatingData.getImgUrl(), 0, false);
                mFloatingImage.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // No dialog is passed, so nothing is dismissed after the jump.
                        dealJumpLogic(mActivity,floatingData,null);
                    }
                });
            }else{
                mFloatingImage.setVisibility(View.GONE);
                // Recording the id before showing the dialog keeps later visits to the same
                // channel from showing it again.
                if (!showList.contains(channelId)) {
                    showList.add(channelId);
                    showDialog(mActivity,floatingData);
                }
            }
        }else{
            mFloatingImage.setVisibility(View.GONE);
        }
    }




    /**
     * Builds a centered, non-cancelable image dialog whose image opens the target and whose close
     * button dismisses it.
     */
    private static void showDialog(Activity activity, FloatingData data){
        if(data == null){
            return;
        }
        View dialogMainView = activity.getLayoutInflater().inflate(R.layout.floating_large_layout, null);
        ImageView imgLarge = dialogMainView.findViewById(R.id.floatingLarge);
        ImageView largeClose = dialogMainView.findViewById(R.id.large_close);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.create();
        dialog.setContentView(dialogMainView);// dialog加载dialogView
        dialog.setView(dialogMainView);
        ImageUtils.loadImage(activity,imgLarge,data.getImgUrl(), 0, false);
        imgLarge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dealJumpLogic(activity,data,dialog);
            }
        });

        largeClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        // The window is sized and made transparent after show(), so only the inflated layout's own
        // content is visible.
        dialog.show();

        Window window = dialog.getWindow();
        if(window != null ){
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // With both cancel paths disabled, the dialog leaves only through the close button, an
        // image tap or the auto-hide timer.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        //隐藏
        String delay = data.getShowTime();
        // showTime is read as whole seconds; empty or "0" leaves the dialog up until the user
        // closes it, e.g. "5" becomes 5000 ms.
        if (!TextUtils.isEmpty(delay) && !"0".equals(delay)) {
            int delayTime = Integer.valueOf(delay) * 1000;
            new CountDownTimer(delayTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Dismissal is skipped if the activity is finishing or the user already closed
                    // the dialog.
                    if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }.start();

        }


    }


    /**
     * Builds the same dialog as showDialog, with identical layout, click handling and auto-hide
     * timing.
     */
    private static void showDialog2(Activity activity,FloatingData data){
        if(data == null){
            return;
        }
        View dialogMainView = activity.getLayoutInflater().inflate(R.layout.floating_large_layout, null);
        ImageView imgLarge = dialogMainView.findViewById(R.id.floatingLarge);
        ImageView largeClose = dialogMainView.findViewById(R.id.large_close);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.create();
        dialog.setContentView(dialogMainView);// dialog加载dialogView
        dialog.setView(dialogMainView);
        ImageUtils.loadImage(activity,imgLarge,data.getImgUrl(), 0, false);
        imgLarge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dealJumpLogic(activity,data,dialog);
            }
        });

        largeClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        Window window = dialog.getWindow();
        if(window != null ){
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        //隐藏
        String delay = data.getShowTime();
        if (!TextUtils.isEmpty(delay) && !"0".equals(delay)) {
            int delayTime = Integer.valueOf(delay) * 1000;
            new CountDownTimer(delayTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }.start();

        }

    }


    /**
     * Navigates first, then dismisses the dialog 2000 ms later on the main handler if it is still
     * showing, so the dialog stays visible while the new page opens.
     */
    private static void dealJumpLogic(Context context,FloatingData data,Dialog dialog) {
        dealJumpLogic(context,data);
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        },2000);
    }

    /**
     * Chooses a route from the data's type ("0" channel, "1" link, "3" red package, "2" article);
     * null data, an empty type or any other value does nothing.
     */
    public static void dealJumpLogic(Context context,FloatingData data) {
        if(data == null){
            return;
        }
        String type = data.getType();
        if(CheckUtils.isEmptyStr(type)){
            return;
        }
        if(type.equals(FloatingUtils3.TYPE_CHANNEL)){
            Bundle bundle = new Bundle();
            // The channel page receives the category id, name, menu id, child flag and category
            // link.
            bundle.putString("categoryId", data.getRealCategoryId());
            bundle.putString("categoryName", data.getCategoryName());
            bundle.putString("clientMenuId", data.getClientMenuId());
            bundle.putBoolean("isHaveCategoryChild", data.isHaveCategoryChild());
            bundle.putString("url",data.getCategoryHref());
            RouterHelper.open(context,"/news/channle/news",bundle);

        }else if(type.equals(FloatingUtils3.TYPE_LINK)){
            Bundle bundle = new Bundle();
            bundle.putString("url", data.getRedirectUrl());
            RouterHelper.open(context, "/detail/link", bundle);

        }else if (type.equals(FloatingUtils3.TYPE_RED_PACKAGE)){
            Bundle bundle = new Bundle();
            bundle.putString("activityId", data.getActivityId());
            bundle.putString("path", "/PAY/RED_PACKAGE");
            // Without a login, the red-package bundle, including its target path, goes to the
            // login route with request code 1000 instead.
            if(isLogin(context)){
                RouterHelper.open(context,"/PAY/RED_PACKAGE",bundle);
            }else {
                // This branch requires context to be an Activity because it is cast for the
                // result-based open.
                RouterHelper.openForResult((Activity)context, "/usercenter/login", bundle, 1000 , null, null);
            }
        }else if(type.equals(FloatingUtils3.TYPE_NEWS)){
            DispatchContentHelper.openDetail(context, data.getArticleId(), data.getArticleType(), data.getSysCode(),"", "", data.getName(), "","","","",null);
        }

    }


    /**
     * Asks the user module through the router; a null reply counts as not logged in.
     */
    private static boolean isLogin(Context context){
        Object result = RouterDataManager.doUserMethod(context,"isLogined", null);

        boolean isLogin = false;
        if(result != null){
            isLogin =(boolean)result;
        }

        return isLogin;
    }

    /**
     * Receives the categoryIds string from a successful fetch.
     */
    public interface ShowCallBack{
        void show(String ids);
    }

}
