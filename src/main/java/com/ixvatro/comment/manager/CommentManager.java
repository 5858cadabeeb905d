/*
 * Static helpers for article comments: they fetch pages of comments from the comment API, build a
 * comment list inside a detail page's FrameLayout, route to the comment editor (or to login
 * first), and record likes in a local LitePal table. A like goes to the server first, and a
 * CommentPhraise row with flag "1" is saved only after an OK result. isPhraise and getPhraiseId
 * later read those rows, so local like state reflects only likes made through phraiseComment on
 * this device. onActivityResult handles request code 2000, the code comment() opens the editor
 * with, and inserts the returned comment into an adapter.
 */
package com.ixvatro.comment.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.bean.CommentPhraise;
import com.ixvatro.comment.common.CommentApiService;
import com.ixvatro.comment.mvp.ui.adapter.CommentAdapter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.SaveCallback;

/**
 * <pre>
 *     desc   : 评论业务处理
 * </pre>
 */
public class CommentManager {

    /**
     * 获取评论列表
     * @param sysCode 系统分类标识
     * @param articleId 文章ID
     * @param pageToken 分页读取ID
     * @param rxObserver 返回
     */
    public static void getCommentList(String sysCode, String articleId, String pageToken, RxObserver<CommentListResult> rxObserver){
        // Page size is fixed at "5" here, and pageToken picks the page; addDetailComment asks for
        // the first page by passing an empty token.
        Api.getDefault(CommentApiService.class).getCommentList(sysCode, articleId, "5", pageToken).compose(RxSchedulers.io_Main()).subscribe(rxObserver);
    }

    /**
     * 添加数据到最新评论里面
     * @param content
     * @param articleId
     * @param sysCode
     */
    public static void addDetailComment(final Context context, FrameLayout content, String articleId, String sysCode, final View.OnClickListener onClickListener){
        //获取RecyclerView
        final RecyclerView recyclerView=new RecyclerView(context);
        // MATCH_PARENT width with WRAP_CONTENT height lets the list size itself to its rows inside
        // the host FrameLayout, and the list does not take part in nested scrolling.
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        content.addView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with null data; rows arrive only when the request below returns an OK
        // result.
        final CommentAdapter adapter=new CommentAdapter(context, null, sysCode);
        //解决嵌套滑动错乱问题
        recyclerView.setNestedScrollingEnabled(false);

        //头部视图
        View headView= LayoutInflater.from(context).inflate(R.layout.comment_detail_header, null,false);
        // The header is added before bindToRecyclerView, so it is already the first item when the
        // adapter is attached.
        adapter.addHeaderView(headView);

        adapter.bindToRecyclerView(recyclerView);

        //处理无评论时的提示视图
        PDEmptyView pdEmptyView=PDEmptyView.createView(context);
        pdEmptyView.setEmptyResId(R.drawable.ic_no_comment);
        pdEmptyView.setEmptyMode(0);
        // The empty view is 280 dp tall, converted to pixels for this device; for example, 280 dp
        // gives 840 px at a density of 3.
        ViewGroup.LayoutParams emptyParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceParameter.dip2px(context, 280));
        pdEmptyView.setLayoutParams(emptyParams);
        adapter.setEmptyView(pdEmptyView);
        //设置HeaderView和EmptyView共存
        adapter.setHeaderAndEmpty(true);

        // onError does nothing, so a failed request leaves the list with the header and no rows or
        // footer.
        Api.getDefault(CommentApiService.class).getCommentList(sysCode, articleId, "5", "").compose(RxSchedulers.io_Main()).subscribe(new RxObserver<CommentListResult>() {
            @Override
            public void onError(int throwable) {

            }

            @Override
            public void onNext(CommentListResult result) {
                if(ResultUtil.isOK(result)){
                    // The footer is added only when at least one comment came back, so an article
                    // without comments shows no footer; its clicks go to the caller's listener,
                    // which may be null.
                    if(result.getData()!=null&&result.getData().size()>0){
                        View footerView= LayoutInflater.from(context).inflate(R.layout.comment_detail_footer, null,false);
                        adapter.addFooterView(footerView);
                        footerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(onClickListener!=null){
                                    onClickListener.onClick(v);
                                }
                            }
                        });
                    }
                    // setData runs for any OK result, including a null or empty list, and passes
                    // the page info along with the rows.
                    adapter.setData(result.getData(), result.getPage());
                }
            }
        });
    }

    /**
     * 新增图文评论
     * @param articleId 文章ID
     * @param categoryId 分类ID
     * @param sysCode 系统分类标识
     * @param text 评论内容
     */
    public static void comment(Context context, String articleId, String sysCode, String categoryId, String text, CommentData commentData, boolean isReply, boolean notOnResult, String hint) {
        // Shorter form that hides the add-picture option and sends an empty category name.
        comment(context, articleId, sysCode, categoryId, text, commentData, isReply, notOnResult, hint, false, "");
    }

    /**
     * 新增图文评论
     * @param articleId 文章ID
     * @param categoryId 分类ID
     * @param sysCode 系统分类标识
     * @param text 评论内容
     */
    public static void comment(Context context, String articleId, String sysCode, String categoryId, String text, CommentData commentData, boolean isReply, boolean notOnResult, String hint, boolean showAddPic, String categoryName) {
        // A non-null commentData without an id makes the call return without opening anything,
        // while a null commentData is allowed.
        if (commentData != null&&TextUtils.isEmpty(commentData.getId())){
            return;
        }
        // The bundle also carries the editor path "/comment/edit" and its request code 2000, so it
        // holds the same contents whichever route receives it.
        Bundle data = new Bundle();
        data.putString("articleId", articleId);
        data.putString("sysCode", sysCode);
        data.putString("categoryId", categoryId);
        data.putParcelable("commentData", commentData);
        data.putString("text", text);
        data.putString("path", "/comment/edit");
        data.putInt("code", 2000);
        data.putBoolean("isReply", isReply);
        data.putBoolean("notOnResult", notOnResult);
        data.putString("hint", hint);
        data.putBoolean("showAddPic", showAddPic);
        data.putString("categoryName", categoryName);

        // context is cast to Activity, so callers must pass an Activity. Logged-in users open the
        // editor with request code 2000, which onActivityResult handles; other users go to login
        // with code 1000, which onActivityResult ignores.
        if (isLogin(context)){
            //去评论编辑页
            RouterHelper.openForResult((Activity) context, "/comment/edit", data, 2000, RouterHelper.getAnim(RouterHelper.ANIM_FROM_BOTTOM), null);
        }else {
            RouterHelper.openForResult((Activity) context, "/usercenter/login", data, 1000, null, null);
        }
    }

    /**
     * 评论点赞
     * @param context
     * @param articleId
     * @param commentId
     * @param num
     */
    public static void phraiseComment(final Context context, final String articleId, final String commentId, final int num, final OnPhraiseCallBack callBack) {
        // An empty commentId returns without calling back, so a caller waiting on
        // OnPhraiseCallBack gets neither onSuccess nor onFailed.
        if (TextUtils.isEmpty(commentId)){
            return;
        }
        Api.getDefault(CommentApiService.class).phraiseComment(commentId, "1").compose(RxSchedulers.io_Main()).subscribe(new RxObserver<BaseResult>() {
            @Override
            public void onError(int throwable) {
                // A request error reports onFailed and also shows the network error toast.
                if(callBack!=null){
                    callBack.onFailed();
                }
                ToastUtils.showShort(context, R.string.net_error_message);
            }

            @Override
            public void onNext(BaseResult result) {
                // A non-OK result calls no callback method and saves nothing. On OK, the callback
                // fires before the local row is written, and that write is asynchronous, so an
                // isPhraise call made right away may not see the like yet.
                if(ResultUtil.isOK(result)){
                    if(callBack!=null){
                        callBack.onSuccess(true);
                    }
                    //记录本地已点赞数据
                    savePhriseDB(articleId, commentId, num);
                }
            }
        });
    }

    /**
     * 判断是否点过赞
     * @param commentId
     * @return
     */
    public static CommentPhraise isPhraise(String commentId) {
        if (TextUtils.isEmpty(commentId)){
            return null;
        }
        // Synchronous LitePal query on the calling thread that returns the first row with this id
        // and flag "1", or null if there is none.
        CommentPhraise commentPhraise = DataSupport.where("commentId = ? and flag = ?", commentId, "1").findFirst(CommentPhraise.class);
        return commentPhraise;
    }

    /**
     * 判断是否点过赞
     * @param commentId
     */
    public static void isPhraise(String commentId, final OnPhraiseCallBack callBack) {
        // An empty id reports "not liked" through the callback, unlike phraiseComment, which
        // returns silently.
        if (TextUtils.isEmpty(commentId)){
            if(callBack!=null){
                callBack.onSuccess(false);
            }
            return;
        }
        // Asynchronous form of the same query; the callback gets true if a matching row exists and
        // false otherwise, and onFailed is never called from here.
        DataSupport.where("commentId = ? and flag = ?", commentId, "1").findFirstAsync(CommentPhraise.class).listen(new FindCallback() {
            @Override
            public <T> void onFinish(T t) {
                if(callBack==null){
                    return;
                }
                if(t!=null){
                    callBack.onSuccess(true);
                }else {
                    callBack.onSuccess(false);
                }
            }
        });
    }

    /**
     * 获取已点过赞的评论ID
     * @param articleId
     * @return
     */
    public static String getPhraiseId(String articleId) {

        // The ids liked under this article are joined into a bracketed, comma-separated list with
        // no quotes; for example, rows with ids 12 and 40 give "[12,40]", and no rows give "[]".
        List<CommentPhraise> commentPhrases = DataSupport.where("articleId = ? and flag = ?", articleId, "1").find(CommentPhraise.class);
        if(commentPhrases!=null&&commentPhrases.size()>0){
            StringBuffer stringBuffer=new StringBuffer("[");

            int size = commentPhrases.size();
            for (int i = 0; i < size; i++) {
                stringBuffer.append(commentPhrases.get(i).getCommentId());

                if(i!=size-1){
                    stringBuffer.append(",");
                }
            }
            stringBuffer.append("]");

            return stringBuffer.toString();
        }else {
            return "[]";
        }
    }

    /**
     * 记录本地点赞数据
     * @param articleId
     * @param commentId
     * @param num
     */
    private static void savePhriseDB(String articleId, String commentId, int num) {
        CommentPhraise commentPhrase = new CommentPhraise();
        commentPhrase.setArticleId(articleId);
        commentPhrase.setCommentId(commentId);
        commentPhrase.setFlag("1");
        commentPhrase.setNum(num);
        // saveOrUpdate keyed on commentId updates an existing row for the same comment instead of
        // adding a second one; the save result is ignored.
        commentPhrase.saveOrUpdateAsync("commentId = ?", commentId).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {

            }
        });
    }

    /**
     * Only request code 2000 with RESULT_OK is handled, and data must then be non-null and hold
     * the new comment as JSON under "data". An empty adapter gets addData(comment); otherwise the
     * comment is inserted at position 0, ahead of the existing rows.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, BaseQuickAdapter adapter) {
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                String content = data.getStringExtra("data");
                CommentData comment = new Gson().fromJson(content, CommentData.class);
                if (comment != null) {
                    if (adapter.getData().size() == 0) {
                        adapter.addData(comment);
                    } else {
                        adapter.addData(0, comment);
                    }
                }
            }
        }
    }

    /**
     * onSuccess(true) follows a successful like or a found like row, and onSuccess(false) means no
     * row was found; onFailed comes only from a failed like request.
     */
    public interface OnPhraiseCallBack{
        void onSuccess(boolean phrased);
        void onFailed();
    }

    /**
     * A null reply from the router counts as logged out, and any non-null reply must be a Boolean
     * or the cast throws.
     */
    private static boolean isLogin(Context context) {
        Object result = RouterDataManager.doUserMethod(context, "isLogined", null);
        return result != null ? (Boolean) result : false;
    }
}
