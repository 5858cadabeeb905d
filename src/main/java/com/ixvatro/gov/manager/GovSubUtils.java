/*
 * Static helpers for subscribing to an organisation by its orgId, all routed through
 * RouterDataManager.doUserMethod with a HashMap of named parameters. The subscribe action is
 * asynchronous and reports back through a wrapped RouterDataCallBack. The status query and the
 * login check are synchronous and turn a null router result into false. Other helpers adjust a
 * GovData like count after a like toggle and style a TextView as subscribed or not subscribed.
 */
package com.ixvatro.gov.manager;

import android.content.Context;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class GovSubUtils {

    /**
     * Label for the subscribed state, shown by setSubView when isSub is true.
     */
    private static final String subText = "已订阅";
    private static final String unSubText = "+订阅";

    /**
     * Fires subStartCallBack.onStart only when isLogin reports a login. The "sub" router call is
     * still made when no user is logged in. Success is passed straight to callBack.
     * subStartCallBack must be non-null when the user is logged in.
     */
    public static void subOrNot(final Context context, final String id, SubStartCallBack subStartCallBack, final RouterDataCallBack callBack) {

        if (isLogin(context)) {
            subStartCallBack.onStart();
        }
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        // Wrapper callback lets this class show network toasts before forwarding the outcome, and
        // tolerates a null callBack.
        parmas.put("callBack", new RouterDataCallBack() {

            @Override
            public void onSuccess(Object result) {
                if (callBack != null) {
                    callBack.onSuccess(result);

                }
            }

            @Override
            public void onFailed(String error) {
                // The offline toast is shown even when callBack is null, so this is the only
                // feedback in that case.
                if (!NetworkUtils.isNetConnected(context)) {
                    ToastUtils.showShort(context, R.string.net_error_message);
                }

                if (callBack != null) {
                    // A null error carries no message, so a generic network-error toast is shown
                    // before callBack.onFailed(null) is still forwarded.
                    if (error == null) {
                        ToastUtils.showShort(context, R.string.net_error_message);
                        callBack.onFailed(error);
                    } else {
                        callBack.onFailed(error);
                    }
                }
            }

        });
        RouterDataManager.doUserMethod(context, "sub", parmas);
    }

    /**
     * Runs synchronously. A null router result, such as an unanswered query, counts as not
     * subscribed.
     */
    public static boolean isSub(Context context, String id) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        Object result = RouterDataManager.doUserMethod(context, "isSub", parmas);
        return result != null ? (boolean) result : false;

    }

    /**
     * Sends the caller's known subscription state for orgId to the router's "proofSubStatus"
     * handler and ignores whatever it returns.
     */
    public static void proofSubStatus(Context context, String id, boolean subStatus) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        parmas.put("subStatus", subStatus);
        RouterDataManager.doUserMethod(context, "proofSubStatus", parmas);
    }

    /**
     * Adjusts the like count in place, where result is the new liked state. For example, likes
     * "12" with true becomes "13", and with false becomes "11".
     */
    public static void getLikes(Object result, GovData item) {

        try {
            // An empty count string is normalised to "" rather than parsed.
            if (CheckUtils.isNoEmptyStr(item.getLikes())) {
                int likes = Integer.parseInt(item.getLikes());
                boolean liked = (boolean) result;
                if (liked) {
                    item.setLikes((likes + 1) + "");
                } else {
                    item.setLikes((likes - 1) + "");
                }
            } else {
                item.setLikes("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public interface SubStartCallBack {
        void onStart();
    }

    /**
     * Does nothing for a null view. Otherwise the selected state and the label both follow isSub,
     * so a selector drawable can style the two states.
     */
    public static void setSubView (Context context, TextView subView, boolean isSub) {
        if (subView == null) {
            return;
        }
        subView.setSelected(isSub);
        if (isSub) {
            subView.setText(subText);
            subView.setSelected(true);
        } else {
            subView.setText(unSubText);
            subView.setSelected(false);
        }
    }

    /**
     * Queries "isLogined" with no parameters. A null answer is treated as logged out.
     */
    public static boolean isLogin (Context context) {
        Object o = RouterDataManager.doUserMethod(context, "isLogined", null);
        boolean isLogined = false;
        if (o != null) {
            isLogined = (boolean) o;
        }
        return isLogined;
    }
}
