/*
 * Keeps the user's saved articles in a LitePal table and an in-memory list, and sends additions
 * and removals to the server. A lazily created singleton loads the list from the table when it is
 * constructed. add and deleteMultis mark items with a flag, 0 to add and 1 to delete, and post
 * them through handelFavor. On success, handelFavor reports to the listener on the UI thread and
 * then calls getFavors, which replaces both the table and the list with the server's copy. Failed
 * results go to the user manager, and if it refreshes the token the same request is sent again.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;

import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.bean.MyCollectionResult;
import com.ixvatro.usercenter.common.UserApiService;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class CollectionManager {

    /**
     * Volatile with double-checked locking in getInstance, so only one instance is created across
     * threads and other threads see it fully built.
     */
    private static volatile CollectionManager manager;
    /**
     * Replaced as a whole by getFavors on a background thread; volatile so readers such as
     * isCollect see the new list.
     */
    private volatile List<MyCollectionItem> cache;

    public static CollectionManager getInstance() {
        if (manager == null) {
            synchronized (CollectionManager.class) {
                if (manager == null) {
                    manager = new CollectionManager();
                }
            }
        }
        return manager;
    }

    /**
     * Reads the whole table synchronously on the calling thread; used at construction and after
     * getFavors saves fresh data.
     */
    private void initCache() {
        cache = DataSupport.findAll(MyCollectionItem.class);
    }

    private CollectionManager() {
        initCache();
    }

    /**
     * Linear scan of the cache that matches on article id alone; a null or empty cache gives false
     * without touching the table.
     */
    public boolean isCollect(String articleId, String pjCode) {
        if (CheckUtils.isEmptyList(cache)) {
            return false;
        }

        for (MyCollectionItem item : cache) {
            if (item.getArticleId().equals(articleId)) {
                return true;
            }
        }
        return false;
    }

    public void add(Context context,String articleId, String articlTime, String articlUrl, String articlTitle, String pjCode,
                    String newsType, String imgObj, String author, CollectListener listener) {
        MyCollectionItem item = new MyCollectionItem();
        item.setArticleId(articleId);
        item.setArticletime(articlTime);
        // Creation time is the current epoch milliseconds, stored as a string.
        item.setCreatetime(System.currentTimeMillis() + "");
        item.setLink(articlUrl);
        item.setListTitle(articlTitle);
        item.setSyscode(pjCode);
        item.setType(newsType);
        item.setTags(author);
        item.setImages(imgObj);

        // Flag 0 marks this item as an addition in the request, in contrast to flag 1 set by
        // deleteMultis.
        item.setFlag(0);
        List<MyCollectionItem> list = new ArrayList<>();
        list.add(item);
        handelFavor(context, list, listener);
    }

    /**
     * Changes the caller's items in place, setting flag 1 on each, then sends them all in one
     * request.
     */
    public void deleteMultis(Context context, List<MyCollectionItem> datas, CollectListener listener) {
        for (MyCollectionItem item : datas) {
            item.setFlag(1);
        }
        handelFavor(context, datas, listener);
    }

    private void handelFavor(final Context context, List<MyCollectionItem> datas, final CollectListener listener) {
        // A null list is sent as an empty one rather than failing.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Captured so that a retry after a token refresh resends exactly the same items.
        final List<MyCollectionItem> requestDatas = datas;
        final String accessToken = UserManager.getAccessToken(context);
        final String clientId = UserManager.getClientId();
        Api.getDefault(UserApiService.class)
                .dealCollection(accessToken, clientId, datas)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxObserver<MyCollectionResult>() {
                    @Override
                    public void onNext(MyCollectionResult myCollectionResult) {
                        if (ResultUtil.isOK(myCollectionResult)) {
                            MainHandler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSuccess(null,false);
                                    }
                                }
                            });
                            // Reloads the full list after a change so the table and cache match
                            // the server; the null listener means nobody is told when that refresh
                            // ends.
                            getFavors(context, null);
                        } else {
                            // When the user manager refreshes the token, the same request is sent
                            // again; on refresh failure the listener is not called at all.
                            UserManager.handleUserCenterResult(myCollectionResult, new UserManager.OnRefreshTokenListener() {
                                @Override
                                public void onSuccess() {
                                    handelFavor(context, requestDatas, listener);
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // A network error reaches the listener on the UI thread as an exception
                        // with the message "net_error".
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {

                                    listener.onFailed(new Exception("net_error"));
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Fetches every saved item using a request body built from 0L; the callback runs on an io
     * thread, so a listener passed here is called off the UI thread.
     */
    private void getFavors(final Context context, final CollectListener listener) {
        UserManager.CollectionRequestBody body = new UserManager.CollectionRequestBody(0L);
        Api.getDefault(UserApiService.class)
                .getFavors(UserManager.getAccessToken(context),
                        UserManager.getClientId(), body)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxObserver<MyCollectionResult>() {
                    @Override
                    public void onNext(MyCollectionResult myCollectionResult) {
                        if (ResultUtil.isOK(myCollectionResult)) {
                            //...... 1数据入库 2初始化缓存
                            List<MyCollectionItem> data = myCollectionResult.getData().getFavors();
                            // The table is cleared and the cache reset before saving. Example: if
                            // the server returns 3 items, the table holds 3 and initCache reloads
                            // them; if it returns none, the table and the cache are both left
                            // empty.
                            DataSupport.deleteAll(MyCollectionItem.class);
                            cache = new ArrayList<>();
                            if (CheckUtils.isNoEmptyList(data)) {
                                DataSupport.saveAll(data);
                                initCache();
                            }
                            if (listener != null) {
                                listener.onSuccess(myCollectionResult.getData().getFavors(),false);
                            }
                        } else {
                            UserManager.handleUserCenterResult(myCollectionResult, new UserManager.OnRefreshTokenListener() {
                                @Override
                                public void onSuccess() {
                                    // Retries the fetch with the same listener after a token
                                    // refresh.
                                    getFavors(context, listener);
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (listener != null) {
                            listener.onFailed(new Exception("net error"));
                        }
                    }
                });
    }

    /**
     * Reports the local table first, then fetches from the server and reports again, so the
     * listener can get onSuccess twice, the second time with server data on the UI thread.
     */
    public void getData(final Context context, final CollectListener listener) {
        DataSupport.findAllAsync(MyCollectionItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> results) {
                // If the async query yields null, neither the listener nor the server fetch runs.
                if (results != null) {
                    if (listener != null) {
                        // Unchecked cast; the query was made on MyCollectionItem, so the results
                        // hold that type.
                        listener.onSuccess((List<MyCollectionItem>) results, false);
                    }
                    getFavors(context, new CollectListener() {
                        @Override
                        public void onSuccess(final List<MyCollectionItem> datas, final boolean hasMore) {
                            MainHandler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSuccess(datas, hasMore);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed(final Throwable e) {
                            MainHandler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onFailed(e);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });

    }

    public interface CollectListener {
        public void onSuccess(List<MyCollectionItem> datas, boolean hasMore);

        public void onFailed(Throwable e);
    }

    public static final int COUNT = 20;

    /**
     * Starts a server fetch with no listener, only to refresh the table and the cache.
     */
    public void syn(Context context) {
        //同步缓存
        getFavors(context, null);
    }

    /**
     * Empties the in-memory list at once and deletes the table rows asynchronously; the affected
     * row count is ignored.
     */
    public void clear() {
        cache.clear();
        DataSupport.deleteAllAsync(MyCollectionItem.class).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {

            }
        });
    }
}
