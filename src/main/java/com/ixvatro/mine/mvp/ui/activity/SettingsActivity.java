/*
 * Settings screen that shows the app version, the cache size and the current text-size label. It
 * lets the user change the font size, clear the cache, check for updates, open the about and
 * account-cancellation pages, or log out. onCreate stores an intent extra before the base class
 * runs, so initView can use it to open the font-size dialog straight away. The cache size is
 * measured on a worker thread and posted back with runOnUiThread. On every onResume, login state
 * is read through RouterDataManager to show or hide the logout and cancellation rows.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvatro.android.style.StyleManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.ACache;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.ChangeFontSizeDialog;
import com.ixvatro.mine.R;
import com.ixvatro.mine.manager.CheckUpdateHelper;
import com.ixvatro.mine.manager.SettingsManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.HashMap;

/**
 * 设置
 */
@Route(path = "/mine/setting")
public class SettingsActivity extends BaseToolBarActivity implements View.OnClickListener {

    /**
     * Row views looked up in initView; onClick tells them apart by their view ids.
     */
    private RelativeLayout mFont_size_lay;
    private RelativeLayout mClear_lay;
    private RelativeLayout mCheck_lay;
    private RelativeLayout mAbout_lay;
    private TextView mExit;
    private TextView mVersion;
    private TextView mCacheSize;
    private TextView mFontSize;
    private RelativeLayout mRlCancellation;


    /**
     * Created on first request and reused afterwards, so repeated taps do not stack several
     * dialogs.
     */
    private ChangeFontSizeDialog changeFontSizeDialog;
    /**
     * Receives the size chosen in the dialog and rewrites the label; handed to the dialog only
     * when the dialog is first created.
     */
    private ChangeFontSizeDialog.ChangeFontSizeListner listner;

    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent; initView
     * checks for null before comparing.
     */
    private String aiuiIntent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the field already holds the extra when the base class's
        // setup runs.
        aiuiIntent = getIntent().getStringExtra("common_aiui_intent_key");
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean useToolBar() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_setting_activity_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mFont_size_lay = (RelativeLayout) findViewById(R.id.font_size_lay);
        mClear_lay = (RelativeLayout) findViewById(R.id.clear_lay);
        mCheck_lay = (RelativeLayout) findViewById(R.id.check_lay);
        mAbout_lay = (RelativeLayout) findViewById(R.id.about_lay);
        mExit = (TextView) findViewById(R.id.exit);
        mVersion = (TextView) findViewById(R.id.version);
        mCacheSize = (TextView) findViewById(R.id.cache_size);
        mFontSize = (TextView) findViewById(R.id.font_size_text);
        mRlCancellation = (RelativeLayout) findViewById(R.id.rl_cancellation);
        // Returns at once; the cache label is filled in later by the worker thread.
        calculateCacheSize();
        mVersion.setText("v" + CommonUtils.getCurrentVersionName(this));
        // Passing 0 makes getFontSize fall back to the size stored by SettingsManager.
        mFontSize.setText(getFontSize(0));
        // Opening with this intent value shows the font-size dialog as soon as the views exist.
        if (aiuiIntent != null && aiuiIntent.equals("common_aiui_setting_change_font_size")) {
            showChangeFontSizeDialog();
        }
        // The dialog's new size is passed straight through, so the store is not re-read; choosing
        // 4 shows "大" (large).
        listner = new ChangeFontSizeDialog.ChangeFontSizeListner() {
            @Override
            public void onSizeChanged(int htmlFontSize) {
                mFontSize.setText(getFontSize(htmlFontSize));
            }
        };
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a login or logout made on another page is reflected when the
        // user returns here.
        if (isLogin()) {
            mExit.setVisibility(View.VISIBLE);
            mRlCancellation.setVisibility(View.VISIBLE);
        }else {
            mExit.setVisibility(View.GONE);
            mRlCancellation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.font_size_lay) {
            showChangeFontSizeDialog();
        } else if (id == R.id.clear_lay) {
            clearCahce();
        } else if (id == R.id.check_lay) {
            new CheckUpdateHelper().checkUpdate(this, false);//检测新版本
        } else if (id == R.id.about_lay) {
            RouterHelper.open(this, "/mine/about");
        } else if (id == R.id.rl_cancellation) {
            RouterHelper.open(this, "/usercenter/cancel_account ");
        }else if (id == R.id.exit) {
            exit();
        }
    }

    private void showChangeFontSizeDialog() {
        // Lazy creation; the listener is attached once, together with the new dialog.
        if (changeFontSizeDialog == null) {
            changeFontSizeDialog = new ChangeFontSizeDialog(this);
            changeFontSizeDialog.setListener(listner);
        }
        // Skips show() when the dialog is already visible.
        if (!changeFontSizeDialog.isShowing())
            changeFontSizeDialog.show();
    }

    private void clearCahce() {
        // Read-status records are removed through the router's mine module before the cache files
        // are cleared.
        RouterDataManager.doMineMethod(mContext, "deleteAllReadStatus", null);
        SettingsManager.clearCahce(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(SettingsActivity.this, getString(R.string.mine_clean_cache_success));
                // The label is reset to "0M" rather than measured again.
                mCacheSize.setText("0M");
            }
        });
    }

    private void calculateCacheSize() {
        // The cache directory is walked off the main thread, so the screen opens without waiting
        // for the size.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    long fileS = 0;
                    // Only the ACache root directory is counted.
                    fileS += FileUtils.getFileSizes(ACache.getRootCacheDir());
                    final String fileSSize = FileUtils.FormatFileSize(fileS);
                    // 视图只能在主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCacheSize.setText(fileSSize);
                        }
                    });
                } catch (Exception e) {
                    // On any failure the label keeps whatever text it had before.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String getFontSize(int cacheHtmlSize) {
        // 0 means "no value given", so the stored setting is used: with a stored 3, getFontSize(0)
        // returns "中", while getFontSize(5) returns "特大".
        int fontSize = cacheHtmlSize == 0 ? SettingsManager.getHtmlFontSize(this) : cacheHtmlSize;
        switch (fontSize) {
            case 1:
                return "特小";
            case 2:
                return "小";
            case 3:
                return "中";
            case 4:
                return "大";
            case 5:
                return "特大";
            // Sizes outside 1 to 5 give an empty label.
            default:
                return "";
        }
    }

    private void exit() {
        // Confirmation dialog; only the positive button records the exit and clears user data,
        // while the negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.mine_make_sure_logout);
        builder.setPositiveButton(R.string.mine_determine, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The exit statistic is recorded before the user data is cleared.
                StatisticsUtil.exitApp(BaseApplication.getContext());
                clearUserData();
                dialog.dismiss();
                //回退到上个页面
                back();
            }
        });
        builder.setNegativeButton(R.string.mine_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.show();
        // The style is applied after show(), once the dialog's window exists.
        StyleManager.setStyle(dialog.getWindow());
    }

    private void clearUserData() {
        // Errors from the user module are printed and swallowed, so the dialog still closes and
        // the page still goes back.
        try {
            RouterDataManager.doUserMethod(this, "clearUserData", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void login(int loginType) {
        // Sends the login type and this activity as the callback to the user module's login
        // method.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", loginType);
        params.put("callback", this);
        RouterDataManager.doUserMethod(mContext, "login", params);
    }

    private boolean isLogin() {
        // The router returns an Object; a null result is treated as not logged in.
        Object result = RouterDataManager.doUserMethod(mContext, "isLogined", null);
        return result != null ? (boolean) result : false;
    }
}
