/*
 * Routes string-named requests from other modules to this module's managers for user data, login,
 * saved articles, org subscriptions and points. doMethod compares the method name against a chain
 * of fixed names and reads its inputs from the params map by fixed keys. It returns a value for
 * synchronous queries and null in every other case. Asynchronous work reports back through a
 * RouterDataCallBack found under the "callBack" key. When UserManager.handleUserCenterResult
 * reports success, refreshUserInfo and delHelp call themselves again to retry.
 */
package com.ixvatro.usercenter.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.UserRouterProvider;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.GovDb;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.manager.CollectionManager;
import com.ixvatro.usercenter.manager.GovSubManager;
import com.ixvatro.usercenter.manager.IntegralManager;
import com.ixvatro.usercenter.manager.ThirdLoginManager;
import com.ixvatro.usercenter.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ARouter registers this class under this path, so other modules reach it through the router
 * instead of a direct compile-time reference.
 */
@Route(path = "/usercenter/provider")
public class UserProvider implements UserRouterProvider {
    /**
     * Holds no state, so there is nothing to set up; every call works only on its arguments and
     * the static or singleton managers.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Returns null for an empty name, for an unknown name, and for every action branch that has no
     * return statement. Callers must not read null as failure for those branches; their outcome,
     * if any, arrives through the callback.
     */
    @Override
    public Object doMethod(Context context, String method, HashMap<String, Object> params) {
        // TextUtils.isEmpty treats null and "" alike, so both return null before any name is
        // compared.
        if (TextUtils.isEmpty(method)) {
            return null;
        }

        if ("isLogined".equals(method)) {
            return UserManager.isLogined(context);
        } else if ("getNickName".equals(method)) {
            return UserManager.getNickName(context);
        } else if ("getAvatar".equals(method)) {
            return UserManager.getAvatar(context);
        } else if ("getOpenId".equals(method)) {
            return UserManager.getOpenId(context);
        } else if ("getAccessToken".equals(method)) {
            return UserManager.getAccessToken(context);
        } else if ("getRegionName".equals(method)) {
            return UserManager.getRegionName(context);
        } else if ("getType".equals(method)) {
            return UserManager.getType(context);
        } else if ("handleUserCenterResult".equals(method)) {
            handleUserCenterResult(context, params);
        } else if ("login".equals(method)) {
            login(context, params);
        } else if ("getBindPhone".equals(method)) {
            return UserManager.getLoginPhoneNum(context);
        } else if ("getLoginName".equals(method)) {
            return UserManager.getLoginName(context);
        } else if ("clearUserData".equals(method)) {
            UserManager.logout(context);
        } else if ("getClientId".equals(method)) {
            return UserManager.getClientId();
        } else if ("addCollection".equals(method)) {
            addCollection(context, params);
        } else if ("isCollected".equals(method)) {
            return isCollected(context, params);
        } else if ("deleteCollection".equals(method)) {
            deleteCollection(context, params);
        } else if ("isSub".equals(method)) {
            return isSub(context, params);
        } else if ("proofSubStatus".equals(method)) {
            proofSubStatus(params);
        } else if ("proofListSubStatus".equals(method)) {
            proofListSubStatus(params);
        } else if ("clearSub".equals(method)) {
            GovSubManager.clear();
        } else if ("sub".equals(method)) {
            sub(context, params);
        } else if ("saveGovDb".equals(method)) {
            saveAll(params);
        } else if ("delHelp".equals(method)) {
            delHelp(context, params);
        } else if ("integral".equals(method)) {
            integral(context, params);
        } else if ("getScore".equals(method)) {
            IntegralManager.getScore(context);
        } else if ("refreshUserInfo".equals(method)) {
            refreshUserInfo(context);
        } else if ("getRegType".equals(method)) {
            return UserManager.getRegType(context);
        } else if ("getRegTime".equals(method)) {
            return UserManager.getRegTime(context);
        }

        return null;
    }

    /**
     * Runs only for a logged-in user. Fetches the user info and, if the response carries data and
     * no token-expired code, stores it through UserManager.saveUserInfo. Network errors and
     * refresh failures are dropped without notice.
     */
    private void refreshUserInfo(Context context) {
        if (UserManager.isLogined(context)) {
            UserManager.getUserInfoObservable().subscribe(new RxObserver<LoginResult>() {
                @Override
                public void onNext(LoginResult loginResult) {
                    if (loginResult == null) {
                        return;
                    }

                    // On an expired token, the response goes to UserManager for handling. Its
                    // success callback runs this method again, so the fetch is retried with
                    // whatever token that handling leaves in place.
                    if (loginResult.getCode() == ResultUtil.CODE_TOKEN_EXPIRED) {
                        UserManager.handleUserCenterResult(loginResult, new UserManager.OnRefreshTokenListener() {
                            @Override
                            public void onSuccess() {
                                refreshUserInfo(context);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } else if (loginResult.getData() != null) {
                        UserManager.saveUserInfo(context, loginResult.getData());
                    }
                }

                @Override
                public void onError(int errorCode) {

                }
            });
        }
    }

    /**
     * Needs a "code" key and may carry a "callBack". The "share" value is used only when it is a
     * String. For example, an Integer 5 under "share" is ignored and an empty share URL is passed
     * on.
     */
    private void integral(Context context, HashMap<String, Object> params) {

        String code = (String) params.get("code");
        RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
        String shareUrl = "";
        Object share = params.get("share");
        if (share != null && share instanceof String) {
            shareUrl = (String) share;
        }

        IntegralManager.integralTask(context, code, shareUrl, new IntegralManager.IntegralManagerListener() {
            @Override
            public void onSuccess(String msg) {
                if (callBack != null) {
                    callBack.onSuccess(msg);
                }
            }

            @Override
            public void onFailed() {

                if (callBack != null) {
                    // Failure gives no reason, so the callback always gets an empty message here.
                    callBack.onFailed("");
                }
            }
        });
    }

    /**
     * Turns the JSON text under "json" into a list of GovDb and hands it to GovSubManager to
     * store. Any exception, such as malformed JSON or a non-String value, is printed and
     * swallowed, so nothing is saved and the caller is not told.
     */
    void saveAll(HashMap<String, Object> params) {

        if (params == null) {
            return;
        }

        try {
            String json = (String) params.get("json");
            // The anonymous TypeToken subclass keeps the full ArrayList<GovDb> type, which erasure
            // would otherwise lose. Without it Gson would not know to build GovDb elements.
            ArrayList<GovDb> govDbArrayList = new Gson().fromJson(json, new TypeToken<ArrayList<GovDb>>() {
            }.getType());
            GovSubManager.saveAll(govDbArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception, including a null params map or a non-String "orgId", results in false rather
     * than an error.
     */
    public boolean isSub(Context context, HashMap<String, Object> params) {
        try {
            String orgId = (String) params.get("orgId");
            return GovSubManager.isSub(orgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The (boolean) cast unboxes the stored value. A missing "subStatus" throws
     * NullPointerException, which is caught, so no status changes.
     */
    public void proofSubStatus(HashMap<String, Object> params) {

        try {
            String orgId = (String) params.get("orgId");
            boolean subStatus = (boolean) params.get("subStatus");
            GovSubManager.proofStatus(orgId, subStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies each entry's orgId and subStatus in list order and skips null entries. One exception
     * stops the rest of the list without any trace. For example, with entries A, B (no subStatus)
     * and C, only A is applied.
     */
    public void proofListSubStatus(HashMap<String, Object> params) {

        if (params == null) {
            return;
        }

        try {
            //Noinspection unchecked
            List<HashMap<String, Object>> list = (List<HashMap<String, Object>>) params.get("list");
            // Nothing is done for an empty list, and presumably for a null one as well, going by
            // CheckUtils.isNoEmptyList.
            if (CheckUtils.isNoEmptyList(list)) {
                // Because the list cast is unchecked, a wrong element type shows up only here, as
                // a ClassCastException that the outer catch absorbs.
                for (HashMap<String, Object> param : list) {
                    if (param == null) {
                        continue;
                    }

                    String orgId = (String) param.get("orgId");
                    boolean subStatus = (boolean) param.get("subStatus");
                    GovSubManager.proofStatus(orgId, subStatus);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Passes the boolean from GovSubManager straight to the callback. The context argument goes to
     * the manager, while "orgId" may be null if the key is absent.
     */
    public void sub(Context context, HashMap<String, Object> params) {

        String orgId = (String) params.get("orgId");
        final RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
        GovSubManager.subOrNot(context, orgId, new GovSubManager.GovSubListener() {
            @Override
            public void onSuccess(boolean hasSub) {
                if (callBack != null) {
                    callBack.onSuccess(hasSub);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callBack != null) {
                    callBack.onFailed(msg);
                }
            }
        });
    }

    /**
     * Forwards the raw "data" string and the callback to UserManager unchanged; the context
     * argument is not used.
     */
    public void handleUserCenterResult(Context context, HashMap<String, Object> params) {

        String data = (String) params.get("data");
        RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
        UserManager.handleUserCenterResult(data, callBack);
    }


    /**
     * The value under "type" picks the login path. Values 0, 1 and 2 start a third-party login
     * through ThirdLoginManager, and 3 opens this module's login screen. Any other value does
     * nothing, and the callback is never called.
     */
    public void login(Context context, HashMap<String, Object> params) {

        // Unboxing the Object to int throws NullPointerException if "type" is missing, and
        // ClassCastException if it is not an Integer.
        int type = (int) params.get("type");
        final RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");

        if (type == 0) {
            ThirdLoginManager.loginWechat(context, new ThirdLoginlistener() {
                @Override
                public void showLoading() {

                }

                @Override
                public void onSuccess(UserThirdRegisterRequestBody body, LoginResult result) {

                    if (callBack != null) {
                        // The LoginResult is turned into JSON, so the callback receives a plain
                        // String. The request body argument is not passed on.
                        callBack.onSuccess(new Gson().toJson(result));
                    }
                }

                @Override
                public void onFail(Throwable throwable) {

                    if (callBack != null) {
                        // The callback gets the throwable's toString, which is the class name plus
                        // message, not just the message.
                        callBack.onFailed(throwable.toString());
                    }
                }
            });

        } else if (type == 1) {

            // Same handling as the case above, with only the login provider called on
            // ThirdLoginManager changed.
            ThirdLoginManager.loginQQ(context, new ThirdLoginlistener() {
                @Override
                public void showLoading() {

                }

                @Override
                public void onSuccess(UserThirdRegisterRequestBody body, LoginResult result) {

                    if (callBack != null) {
                        callBack.onSuccess(new Gson().toJson(result));
                    }
                }

                @Override
                public void onFail(Throwable throwable) {

                    if (callBack != null) {
                        callBack.onFailed(throwable.toString());
                    }
                }
            });

        } else if (type == 2) {

            // Same handling again, for the third provider; success sends JSON and failure sends
            // the throwable's text.
            ThirdLoginManager.loginWeibo(context, new ThirdLoginlistener() {
                @Override
                public void showLoading() {

                }

                @Override
                public void onSuccess(UserThirdRegisterRequestBody body, LoginResult result) {

                    if (callBack != null) {
                        callBack.onSuccess(new Gson().toJson(result));
                    }
                }

                @Override
                public void onFail(Throwable throwable) {

                    if (callBack != null) {
                        callBack.onFailed(throwable.toString());
                    }
                }
            });
        } else if (type == 3) {

            // Enter and exit animation resources for the screen change: the login page slides in
            // from the bottom while the current page stays in place.
            int[] rId = {R.anim.slide_bottom_in, R.anim.activity_stay};
            // Only an Activity can start a screen for a result, here with request code 1000. Any
            // other Context opens the login route without a result.
            if (context instanceof Activity) {
                RouterHelper.openForResult((Activity) context, "/usercenter/login", null, 1000, rId, null);
            } else {
                RouterHelper.open(context, "/usercenter/login", rId, null, null);
            }
        }
    }

    private boolean isCollected(Context context, HashMap<String, Object> params) {

        if (!UserManager.isLogined(context)) { //未登录不查询收藏状态
            return false;
        }

        // The second argument to isCollect is always an empty string.
        String articleId = (String) params.get("articleId");
        return CollectionManager.getInstance().isCollect(articleId, "");
    }

    /**
     * A logged-out user is sent to the login route and the method returns without calling the
     * callback, so the caller hears nothing. Otherwise the fields are read from params and passed
     * to CollectionManager.
     */
    private void addCollection(Context context, HashMap<String, Object> params) {

        if (!UserManager.isLogined(context)) {
            RouterHelper.open(context, "/usercenter/login");
            return;
        }

        String articleId = (String) params.get("articleId");
        String sysCode = (String) params.get("sysCode");
        String type = (String) params.get("type");
        // The creation time is read from the "date" key, not "createTime".
        String createTime = (String) params.get("date");
        String link = (String) params.get("link");
        String images = (String) params.get("images");
        String tags = (String) params.get("tags");
        String listTitle = (String) params.get("listTitle");
        final RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");

        // The arguments follow the manager's order, which differs from the order they are read in:
        // id, time, link, title, sysCode, type, images, tags.
        CollectionManager.getInstance().add(context, articleId, createTime, link, listTitle, sysCode, type, images, tags, new CollectionManager.CollectListener() {
            @Override
            public void onSuccess(List<MyCollectionItem> moreData, boolean hasMore) {
                if (callBack != null) {
                    callBack.onSuccess(true);
                }
            }

            @Override
            public void onFailed(Throwable exception) {
                if (callBack != null) {
                    callBack.onFailed(exception.toString());
                }
            }
        });
    }

    /**
     * Unlike addCollection, this does not check login. It rebuilds one item from the same keys and
     * deletes it through the batch call with a one-element list.
     */
    private void deleteCollection(Context context, HashMap<String, Object> params) {

        String articleId = (String) params.get("articleId");
        String sysCode = (String) params.get("sysCode");
        String type = (String) params.get("type");
        String createTime = (String) params.get("date");
        String link = (String) params.get("link");
        String images = (String) params.get("images");
        String tags = (String) params.get("tags");
        String listTitle = (String) params.get("listTitle");
        final RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");

        MyCollectionItem item = new MyCollectionItem();
        item.setArticleId(articleId);
        item.setSyscode(sysCode);
        item.setType(type);
        item.setCreatetime(createTime);
        item.setLink(link);
        item.setImages(images);
        item.setTags(tags);
        item.setListTitle(listTitle);

        List<MyCollectionItem> items = new ArrayList<>();
        items.add(item);
        // The callback gets true on success and the exception text on failure, matching what
        // addCollection sends.
        CollectionManager.getInstance().deleteMultis(context, items, new CollectionManager.CollectListener() {
            @Override
            public void onSuccess(List<MyCollectionItem> moreData, boolean hasMore) {
                if (callBack != null) {
                    callBack.onSuccess(true);
                }
            }

            @Override
            public void onFailed(Throwable exception) {
                if (callBack != null) {
                    callBack.onFailed(exception.toString());
                }
            }
        });
    }

    private void delHelp(Context context, HashMap<String, Object> params) {

        // Concatenating with "" turns any value into a String without a cast. For example, Integer
        // 42 becomes "42" and a missing key becomes "null".
        String articleId = "" + params.get("articleId");
        final RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");

        // When logged out, this opens the login route and reports the failure as "login", so
        // callers can tell this case from the others.
        if (!UserManager.isLogined(context)) {
            RouterHelper.open(context, "/usercenter/login");
            if (callBack != null) {
                callBack.onFailed("login");
            }
            return;
        }

        UserManager.getDealHelpObservable(articleId).subscribe(new RxObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult help) {
                // On an OK result the callback gets the whole BaseResult. Every result, OK or not,
                // is then passed to handleUserCenterResult.
                if (ResultUtil.isOK(help)) {
                    if (callBack != null) {
                        callBack.onSuccess(help);
                    }
                }

                UserManager.handleUserCenterResult(help, new UserManager.OnRefreshTokenListener() {
                    @Override
                    public void onSuccess() {
                        // Retries with the same params, so the login check and the request run
                        // again from the start.
                        delHelp(context, params);
                    }

                    @Override
                    public void onFail() {
                        if (callBack != null) {
                            callBack.onFailed("");
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                if (callBack != null) {
                    // The numeric error code is sent as text, so 500 becomes "500".
                    callBack.onFailed(errorCode + "");
                }
            }
        });
    }
}
