/*
 * Shows an account-cancellation notice loaded from a bundled asset and lets the user confirm
 * cancellation. initView first fills the text through setContent. It then wires the confirm button
 * to a dialog whose positive button calls cancelCount, and the abandon button to back. cancelCount
 * sends the request with the stored access token and shows the mEmpty overlay while it runs. On
 * success it logs the user out and opens the main route; a failed result goes to UserManager,
 * which can lead to a retry or close the screen.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvatro.android.style.StyleManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.common.UserApiService;
import com.ixvatro.usercenter.manager.UserManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;

@Route(path = "/usercenter/cancel_account ")
public class CancelAccountContentActivity extends BaseToolBarActivity {
    /**
     * Overlay view used as the busy indicator; it is assigned in initView, so showProgress and
     * hideProgress work only after initView has run.
     */
    private RelativeLayout mEmpty;
    private static final String SECRET = "";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.user_cancel_account;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContent();
        mEmpty = findViewById(R.id.empty);
        // The request is sent only from the dialog's positive button, so tapping this button by
        // itself changes nothing on the server.
        findViewById(R.id.user_cancel_account_confirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setMessage("确定注销账号吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                cancelCount();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                // The style is applied after show(), once the dialog already has its window.
                StyleManager.setStyle(dialog.getWindow());
            }
        });
        findViewById(R.id.user_cancel_account_abandon).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               back();
            }
        });

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    /**
     * Reads the whole asset with one read into a buffer sized by available(), decodes it as UTF-8
     * and renders it as HTML. If opening or reading throws, the stack trace is printed and the
     * initial value of res is shown instead. The stream is closed in finally whether or not
     * reading succeeded.
     */
    private void setContent() {
        String res = SECRET;
        InputStream in = null;
        try {
            in = getResources().getAssets().open("cancel_account.txt");
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            res = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        TextView cancelAccountContent = findViewById(R.id.user_cancel_account_content);
        cancelAccountContent.setText(Html.fromHtml(res));

    }

    /**
     * Posts the cancellation for the current access token with the fixed type "people".
     * onSubscribe shows the overlay, and every outcome hides it again. A non-OK result goes to
     * handleUserCenterResult: if its token refresh succeeds, cancelCount calls itself, which reads
     * the token afresh; if it fails, the screen is closed. A network error only shows a toast and
     * keeps the screen open.
     */
    public void cancelCount() {
        Api.getDefault(UserApiService.class).cancelAccount(UserManager.getAccessToken(mContext),"people")
                .compose(RxSchedulers.io_Main())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (ResultUtil.isOK(result)) {
                            hideProgress();
                            ToastUtils.showShort(mContext, "注销账号成功");
                            UserManager.logout(mContext);
                            RouterHelper.open(mContext,"/app/main");
                        }else{
                            hideProgress();
                            UserManager.handleUserCenterResult(result, new UserManager.OnRefreshTokenListener() {
                                @Override
                                public void onSuccess() {
                                    cancelCount();
                                }

                                @Override
                                public void onFail() {
                                    back();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShort(mContext, "注销账号失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




    public void showProgress() {
        mEmpty.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mEmpty.setVisibility(View.GONE);
    }
}
