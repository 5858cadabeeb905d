/*
 * Tracks which gov accounts the logged-in user subscribes to, keeping the server's list in a
 * LitePal GovDb table. subOrNot checks login and network, fetches the full subscription list,
 * replaces the table with it, and tells the listener on the UI thread whether the given id is in
 * the list. The other static methods work on the same table locally: isSub queries it, proofStatus
 * adds or removes one id, saveAll replaces its contents and clear empties it. Every listener call
 * in subOrNot is null-checked, so syn can pass no listener and still refresh the table.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.bean.GovDb;
import com.ixvatro.usercenter.bean.GovDbResult;
import com.ixvatro.usercenter.common.UserApiService;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GovSubManager {

    public interface GovSubListener {
        void onSuccess(boolean isSub);

        void onFailed(String msg);
    }

    /**
     * 返回id 订阅状态
     */
    public static void subOrNot(final Context context, final String id, final GovSubListener listener) {
        // Without a login, the login route is opened and the listener is never called.
        if (!UserManager.isLogined(context)) {
            RouterHelper.open(context, "/usercenter/login");
            return;
        }

        // With no network, the listener gets onFailed with a null message and no request is made.
        if (!NetworkUtils.isNetConnected(context)) {
            if (listener != null) {
                listener.onFailed(null);
            }
            return;
        }

        Api.getDefault(UserApiService.class)
                .subscribeOrNot(UserManager.getAccessToken(context), "people"
                        , UserManager.getOpenId(context), id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RxObserver<GovDbResult>() {
                    @Override
                    public void onNext(GovDbResult govDbResult) {
                        if (ResultUtil.isOK(govDbResult)) {
                            ArrayList<GovDb> govDbs = govDbResult.getList();
                            // The table is emptied and then refilled with the returned list, so it
                            // holds the server's last answer.
                            DataSupport.deleteAll(GovDb.class);
                            DataSupport.saveAll(govDbs);

                            boolean hasID = false;
                            // The id is searched only when both the list and the id are present,
                            // so the empty id that syn passes always reports false. Example: id
                            // "12" with govIds "7" and "12" in the list gives true; the same id
                            // with a null list gives false.
                            if ((govDbs != null) && (!TextUtils.isEmpty(id))) {
                                for (GovDb item : govDbs) {
                                    if (id.equals(item.getGovId())) {
                                        hasID = true;
                                        break;
                                    }
                                }

                                // Copied into a final local so the UI-thread runnable can read it.
                                final boolean finalFound = hasID;
                                MainHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onSuccess(finalFound);
                                        }
                                    }
                                });
                            }else {
                                MainHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onSuccess(false);
                                        }
                                    }
                                });
                            }
                        } else {
                            MainHandler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // A null result reports a null message; otherwise the
                                        // server's message is passed on.
                                        if (govDbResult == null) {
                                            listener.onFailed(null);
                                        }else {
                                            listener.onFailed(govDbResult.getMsg());
                                        }

                                    }
                                }
                            });
                        }

                        // Runs after every result, OK or not; when the user manager refreshes the
                        // token the whole request is repeated, and if the refresh fails the
                        // listener gets onFailed with null.
                        UserManager.handleUserCenterResult(govDbResult, new UserManager.OnRefreshTokenListener() {
                            @Override
                            public void onSuccess() {
                                subOrNot(context, id, listener);
                            }

                            @Override
                            public void onFail() {

                                MainHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onFailed(null);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Network errors report onFailed with a null message on the UI thread.
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onFailed(null);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Refreshes the local table with the application context, an empty id and no listener; if the
     * user is not logged in, this opens the login route instead.
     */
    public static void syn() {
        subOrNot(BaseApplication.getContext()
                , "", null);
    }



    /**
     * Replaces the table contents with the given list.
     */
    public static void saveAll(ArrayList<GovDb> govDbArrayList) {
        DataSupport.deleteAll(GovDb.class);
        DataSupport.saveAll(govDbArrayList);
    }

    public static void clear() {
        DataSupport.deleteAll(GovDb.class);
    }

    /**
     * An empty id asks whether any subscription is stored, otherwise whether that id is. Example:
     * with only "7" stored, isSub("") gives true and isSub("9") gives false.
     */
    public static boolean isSub(String id) {
        List<GovDb> list;
        if (CheckUtils.isEmptyStr(id)) {
            list = DataSupport.findAll(GovDb.class);
        }else {
            list = DataSupport.where("govId = ?", id).find(GovDb.class);
        }

        return (list != null) && (list.size() > 0);
    }

    /**
     * Brings one id's local rows in line with a known status: inserts a row when subscribed and
     * absent, and deletes all rows for it when unsubscribed and present; a matching state is left
     * alone.
     */
    public static void proofStatus(String id, boolean subStatus) {
        List<GovDb> govDbs = DataSupport.where("govId = ?", id).find(GovDb.class);
        if (CheckUtils.isEmptyList(govDbs)) {
            if (subStatus) {
                GovDb govDb = new GovDb(id);
                govDb.save();
            }
        }else {
            if (!subStatus) {
                DataSupport.deleteAll(GovDb.class, "govId = ?", id);
            }
        }
    }
}
