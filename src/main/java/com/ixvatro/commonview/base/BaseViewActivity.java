/*
 * Base for the app's MVP activities: it adds back handling, a shared progress bar and a night-mode
 * shade on top of BaseActivity. System back and back() go through forward(), which either opens
 * the main route or finishes this activity with a slide-out animation. Every onResume re-reads
 * night mode through the router and adds or removes a translucent view on the window's decor view.
 * The progress bar is found by R.id.progressBar, so createProgressBar, showProgressBar and
 * hideProgressBar all share one view per screen.
 */
package com.ixvatro.commonview.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseActivity;
import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.R;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

import java.lang.ref.WeakReference;

/**
 * 描述：根Activity 继承自BaseActivity
 */
public abstract class BaseViewActivity<P extends IPresenter> extends BaseActivity<P> {

    /**
     * Holds this activity, read back from a WeakReference in onCreate; used as the context for the
     * night-mode router call and for toasts.
     */
    public Activity mContext;
    private WindowManager windowManager;
    /**
     * Null whenever no shade is installed; nightModeConfig creates it on first need and sets it
     * back to null after removing it.
     */
    private TextView nightView;//夜间模式的阴影层

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        WeakReference weakReference;
        weakReference = new WeakReference<Activity>(this);
        // Assigned before super.onCreate so it is already set for anything that super.onCreate
        // runs.
        mContext = (Activity) weakReference.get();
        super.onCreate(savedInstanceState);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a night-mode change made on another screen takes effect on
        // return; any exception, such as a non-Boolean router result failing the cast, is printed
        // instead of breaking the resume.
        try {
            nightModeConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * In landscape the router's video method handles the back action and this activity is not
     * finished here; in portrait it leaves through forward(true).
     */
    public void back() {
        if (DeviceParameter.isLand(this)) {
            RouterDataManager.doVideoMethod(this, "onBackPressd", null);
        } else {
            forward(true);
        }
    }

    /**
     * 如果从后台唤醒后不在主界面，则跳转到主界面
     *
     * @param back 是否播放关闭动画
     */
    protected final void forward(boolean back) {
        // Example: when SystemManager reports the app is not running and the app manager lists
        // only this one activity (size 1), the main screen is opened first so that leaving does
        // not close the whole task.
        if (!SystemManager.isAppRunning() && ArmsUtils.obtainAppComponentFromContext(this).appManager().getActivityList().size() < 2) {
            RouterHelper.open(this, "/app/main", new RouterCallBack() {
                @Override
                public void onRouterSuccess(String json) {
                    finish();
                }

                // On failure nothing is done, so the activity stays open.
                @Override
                public void onRouterFailed(Throwable e) {

                }
            });
        } else {
            // overridePendingTransition only changes the exit animation when called right after
            // finish, so finishAnim must come after this line.
            finish();
            if (back) {
                this.finishAnim();
            }
        }
    }

    public void finishAnim() {
        this.overridePendingTransition(R.anim.common_in_from_left, R.anim.common_out_to_right);
    }

    /**
     * Sends system back through back(), so the landscape and last-screen cases apply to the
     * hardware key too.
     */
    @Override
    public void onBackPressed() {
        back();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public ProgressBar createProgressBar(Activity activity) {
        return createProgressBar(activity, null);
    }

    /**
     * Reuses a bar this activity already has and only makes it visible, ignoring mdrawable.
     * Otherwise it builds a centred, wrap-content bar in the given activity's content FrameLayout.
     */
    public ProgressBar createProgressBar(Activity activity, Drawable mdrawable) {
        ProgressBar pb = (ProgressBar) this.findViewById(R.id.progressBar);
        if (pb != null) {
            pb.setVisibility(View.VISIBLE);
            return pb;
        } else {
            FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            pb = new ProgressBar(activity);
            pb.setVisibility(View.VISIBLE);
            // The shared id lets later findViewById calls in show, hide and create find this bar
            // instead of adding another.
            pb.setId(R.id.progressBar);
            pb.setLayoutParams(params);
            if (mdrawable != null) {
                pb.setIndeterminateDrawable(mdrawable);
            }
            layout.addView(pb);
            return pb;
        }
    }

    /**
     * 完整界面刷新
     */
    public void showProgressBar() {
        View v = this.findViewById(R.id.progressBar);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        } else {
            this.createProgressBar(this, null);
        }
    }

    /**
     * Only sets GONE and keeps the view, so the next showProgressBar reuses it.
     */
    public void hideProgressBar() {
        View v = this.findViewById(R.id.progressBar);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * 夜间模式设置
     */
    public void nightModeConfig() {
        // A null result means day mode. A non-Boolean result throws when unboxed, which onResume
        // catches.
        Object object = RouterDataManager.doMineMethod(mContext, "isNightMode", null);
        boolean isNight = false;
        if (object != null) {
            isNight = (boolean) object;
        }
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (isNight) {//夜间模式
            WindowManager.LayoutParams para = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            para.gravity = Gravity.BOTTOM;
            para.y = 10;
            // The shade is kept across resumes. The colour has alpha 0x73, which is 115 of 255, so
            // about 45% black.
            if (nightView == null) {
                nightView = new TextView(this);

                int color = Color.parseColor("#73000000");

                nightView.setBackgroundColor(color);
            }


            // addView throws IllegalStateException when the shade already has a parent, for
            // example on a second resume in night mode; it is swallowed, so the shade already in
            // place stays.
            try {
                decor.addView(nightView, para);
            } catch (Exception e) {
            }
        } else {
            // Removed and set to null so that a later switch back to night mode builds a new
            // shade.
            if (nightView != null) {
                decor.removeView(nightView);
                nightView = null;
            }
        }
    }

    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(mContext, R.string.net_error_message);
    }


}
