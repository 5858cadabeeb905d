/*
 * Exposes the comment feature to other modules through a router path. Callers send a method name
 * and a map of loosely typed parameters, and doMethod sends each call to a private handler that
 * unpacks and casts the values, then either calls CommentManager or builds the comment-list popup.
 * Only getPhraiseId returns a value; every other name, including unknown ones, returns null. The
 * provider keeps the most recently shown comment dialog and its popup, so later
 * commentSuccessResult and showCommentDialogDestroy calls reach that popup; both do nothing until
 * showCommentDialog has run with a FragmentActivity.
 */
package com.ixvatro.comment.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.comment.mvp.ui.dialog.CommentListDialog2;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.CommentRouterProvider;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论组件向外提供的方法
 */
@Route(path = "/comment/provider")

public class CommentProvider implements CommentRouterProvider {

    /**
     * 评论框
     */
    private CommentListDialog2 commentListDialog;

    /**
     * dialog
     */
    private BasePopupView basePopupView;

    /**
     * A null or empty method returns null at once. Names are compared exactly and are
     * case-sensitive.
     */
    @Override
    public Object doMethod(Context context, String method, HashMap<String, Object> params) {
        if (TextUtils.isEmpty(method)) {
            return null;
        }

        if (method.equals("comment")) {//写评论
            comment(context, params);
        } else if (method.equals("phraise")) {//点赞
            phraise(context, params);
        } else if (method.equals("getPhraiseId")) {//获取点赞ID
            return getPhraiseId(params);
        } else if (method.equals("addDetailComment")) {
            addDetailComment(context, params);
        } else if (method.equals("showCommentDialog")) {//展示评论框
            show(context, params);
        } else if (method.equals("showCommentDialogDestroy")) {//销毁评论框
            commentDialogDestory(context, params);
        } else if (method.equals("commentSuccessResult")) {//评论页面结果回调
            commentSuccessResult(context, params);
        }

        return null;
    }

    /**
     * 评论页面结果回调
     */
    private void commentSuccessResult(Context context, HashMap<String, Object> params) {
        if (commentListDialog != null) {
            // Both codes are unboxed from the map, so each key must hold an Integer; a missing key
            // throws when unboxed.
            int requestCode = (int) params.get("requestCode");
            int resultCode = (int) params.get("resultCode");
            Intent data = (Intent) params.get("data");

            // The stored dialog receives the activity result as if it were the activity.
            commentListDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 销毁评论框
     */
    private void commentDialogDestory(Context context, HashMap<String, Object> params) {
        // Only the popup from the latest show call is dismissed; before any show this does
        // nothing.
        if (basePopupView != null) {
            basePopupView.dismiss();
        }
    }

    /**
     * Nothing is set up when the router initialises the provider.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * The articleId, sysCode, categoryId and text keys are read as Strings, and isReply must hold
     * a Boolean because it is unboxed. The remaining keys are optional, with defaults of false, an
     * empty string, false and an empty string.
     */
    private void comment(Context context, HashMap<String, Object> params) {
        String articleId = (String) params.get("articleId");
        String sysCode = (String) params.get("sysCode");
        String categoryId = (String) params.get("categoryId");
        String text = (String) params.get("text");
        boolean isReply = (boolean) params.get("isReply");

        boolean notOnResult = false;
        // containsKey only checks that the key exists, so a key present with a null value still
        // fails when unboxed, and a present but null hint stays null.
        if (params.containsKey("notOnResult")) {
            notOnResult = (boolean) params.get("notOnResult");
        }

        String hint = "";
        if (params.containsKey("hint")) {
            hint = (String) params.get("hint");
        }

        CommentData commentData = null;
        // The comment arrives as a JSON string, not as an object, and Gson maps it onto
        // CommentData's fields.
        if (params.get("commentData") != null) {
            commentData = new Gson().fromJson((String) params.get("commentData"), CommentData.class);
        }

        boolean showAddPic;
        Object showAddPicObj = params.get("showAddPic");
        // A null check is used here, so a missing key and a null value both mean false.
        if (showAddPicObj == null){
            showAddPic = false;
        }else {
            showAddPic = (boolean) showAddPicObj;
        }

        String categoryName;
        Object categoryNameObj = params.get("categoryName");
        if (categoryNameObj != null){
            categoryName = (String) categoryNameObj;
        }else {
            categoryName = "";
        }


        CommentManager.comment(context, articleId, sysCode, categoryId, text, commentData, isReply, notOnResult, hint , showAddPic , categoryName);
    }

    private void addDetailComment(final Context context, final HashMap<String, Object> params) {
        // The map is read inside the runnable, so the values it holds 200 ms later are the ones
        // used.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                String articleId = (String) params.get("articleId");
                String sysCode = (String) params.get("sysCode");

                FrameLayout container = (FrameLayout) params.get("container");

                View.OnClickListener onClickListener = (View.OnClickListener) params.get("onClickListener");
                CommentManager.addDetailComment(context, container, articleId, sysCode, onClickListener);
            }
        } , 200);

    }

    private String getPhraiseId(HashMap<String, Object> params) {
        String articleId = (String) params.get("articleId");
        // This String is the one value doMethod hands back to the caller.
        return CommentManager.getPhraiseId(articleId);
    }

    private void phraise(Context context, HashMap<String, Object> params) {
        // The data key holds a JSON string. Missing fields become an empty string, or 0 for likes,
        // and malformed JSON only prints the stack trace, so no like is sent.
        String data = (String) params.get("data");
        try {
            JSONObject jsonObject = new JSONObject(data);

            String articleId = jsonObject.optString("articleId");//文章id
            String commentId = jsonObject.optString("id");//评论id
            int likes = jsonObject.optInt("likes");//点赞数量

            CommentManager.phraiseComment(context, articleId, commentId, likes, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建展示评论框
     */
    private void show(Context context, HashMap<String, Object> params) {
        // Any other context shows nothing and leaves the stored dialog and popup unchanged.
        if (context instanceof FragmentActivity) {
            String articleId = (String) params.get("articleId");
            String sysCode = (String) params.get("sysCode");
            String categoryId = (String) params.get("categoryId");
            // Both counts are unboxed, so they must be present as Integers.
            int likes = (int) params.get("likes");
            int comments = (int) params.get("comments");
            String shareUrl = (String) params.get("shareUrl");

            RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
            FragmentActivity activity = (FragmentActivity) context;

            // Each call replaces the stored dialog and popup, so any earlier popup can no longer
            // be reached through this provider.
            commentListDialog = new CommentListDialog2(activity);
            commentListDialog.setData(sysCode, articleId, categoryId, "", likes, comments, shareUrl, callBack);
            // The popup is built without a shadow background, and the view that show returns is
            // kept so it can be dismissed later.
            basePopupView = new XPopup.Builder(context)
                    .hasShadowBg(false)
                    .asCustom(commentListDialog)
                    .show();
        }
    }
}
