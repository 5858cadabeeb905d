/*
 * Asks the server whether the current version code has an update and, when the response type is
 * "1" or "2", shows a centred update dialog with a transparent background; any other type only
 * produces an "up to date" toast, and only on a manual check. The MD5 of the download URL is the
 * preference key that links the two methods: downloadUpdateFile stores the finished APK path under
 * it, and checkUpdate reads it back to choose between installing that file and starting a
 * download. Closing a non-forced dialog while on Wi-Fi, with no cached file, starts a silent
 * download, so the next dialog can install directly.
 */
package com.ixvatro.mine.manager;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ixvatro.android.style.StyleManager;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.download.DownloadManager;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.VersionResult;
import com.ixvatro.mine.common.MineApiService;

import java.io.File;

public class CheckUpdateHelper {

    /**
     * Values compared against the response's getType(); any other value, including null, is
     * treated as "no update".
     */
    private static String TYPE_UPDATE_RELAX = "1";
    private static String TYPE_UPDATE_FORCE = "2";



    /**
     * auto marks an automatic check rather than a user-triggered one; it decides whether type "2"
     * locks the dialog and whether the up-to-date toast is shown.
     */
    public void checkUpdate(final Activity activity, final boolean auto) {
        final String version = DeviceParameter.getVersionCode(activity);
        Api.getDefault(MineApiService.class).checkUpdate(version).compose(RxSchedulers.<VersionResult>io_Main()).subscribe(new RxObserver<VersionResult>() {
            // Network and server errors are dropped, so neither a dialog nor a toast appears.
            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onNext(VersionResult result) {
                // A non-OK result or missing data shows nothing, even when the user started the
                // check.
                if (ResultUtil.isOK(result) && result.getData()!= null) {
                    String type = result.getData().getType();
                    if (TYPE_UPDATE_RELAX.equals(type) || TYPE_UPDATE_FORCE.equals(type)) {
                        // The response arrives asynchronously, so the activity may already be
                        // finishing; the dialog is skipped then.
                        if (activity != null && !activity.isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            View upgradeView = LayoutInflater.from(activity).inflate(R.layout.mine_view_upgrade, null);

                            TextView upgradeDes = (TextView) upgradeView.findViewById(R.id.mine_view_upgrade_des);
                            TextView upgradeGo = (TextView) upgradeView.findViewById(R.id.mine_view_upgrade_go);
                            View upgradeClose = upgradeView.findViewById(R.id.mine_view_upgrade_close);
                            View downloadTips=upgradeView.findViewById(R.id.downloadTips);
                            TextView mTitle=(TextView) upgradeView.findViewById(R.id.title);
                            View mLine=upgradeView.findViewById(R.id.line);

                            final String downloadUrl = result.getData().getDownload_url();

                            // Reads the APK path that downloadUpdateFile stored under the same MD5
                            // key; empty when nothing was stored.
                            final String filePath = PreferenceNoClearUtils.getStringPreference(MD5Util.getMD5(downloadUrl), "", BaseApplication.getContext());

                            // True only when a path was stored and the file still exists, so a
                            // deleted APK falls back to a fresh download.
                            final boolean isDownload = !TextUtils.isEmpty(filePath) && new File(filePath).exists() ? true : false;
                            // Only an automatic check of type "2" is forced; for example,
                            // auto=false with type "2" gives forceUpdate=false, a visible close
                            // button and a cancelable dialog.
                            final boolean forceUpdate = auto && TYPE_UPDATE_FORCE.equals(type);

                            if (isDownload) {
                                downloadTips.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE rather than GONE keeps the tip's space, so the layout
                                // is the same either way.
                                downloadTips.setVisibility(View.INVISIBLE);
                            }


                            String title;
                            // In forced mode the close button and its divider are hidden and the
                            // dialog is not cancelable, so upgradeGo is the only way out.
                            if (forceUpdate) {
                                upgradeClose.setVisibility(View.GONE);
                                mLine.setVisibility(View.GONE);
                                title="您当前的版本需要升级";
                            } else {
                                upgradeClose.setVisibility(View.VISIBLE);
                                mLine.setVisibility(View.VISIBLE);
                                title="发现新版本";
                            }
                            mTitle.setText(title);

                            String description = result.getData().getDescription();
                            upgradeDes.setText(description);

                            builder.setView(upgradeView);
                            builder.setCancelable(!forceUpdate);
                            // The window's gravity, WRAP_CONTENT size and transparent background
                            // are applied to the dialog returned by show().
                            final AlertDialog dialog = builder.show();
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.CENTER);
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.gravity = Gravity.CENTER;
                            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(attributes);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                            // Installs the cached APK when one exists, otherwise passes the URL to
                            // UpdateService.start; the dialog is dismissed in both cases.
                            upgradeGo.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    if (isDownload) {
                                        UpdateService.installAPK(new File(filePath));
                                    } else {
                                        UpdateService.start(activity, downloadUrl);
                                    }

                                    dialog.dismiss();
                                }
                            });
                            upgradeClose.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    dialog.dismiss();
                                    // The background download runs only on Wi-Fi and only when no
                                    // cached file exists, so a finished APK is never fetched
                                    // again.
                                    if (NetworkUtils.isActiveNetworkWifi(BaseApplication.getContext()) && !isDownload) {
                                        downloadUpdateFile(downloadUrl);
                                    }
                                }
                            });

                            StyleManager.setStyle(window);

                        }
                    } else {
                        // Only a user-triggered check reports "already latest"; it uses the
                        // activity as context while it is alive, otherwise the application
                        // context.
                        if (!auto) {
                            Context context = BaseApplication.getContext();
                            if (activity != null && !activity.isFinishing()) {
                                context = activity;
                            }
                            ToastUtils.showShort(context, "您的客户端版本已是最新版");
                        }
                    }
                }
            }
        });
    }


    /**
     * Names the file with the text between the URL's last '/' and last '.', plus ".apk"; for
     * example, ".../app-release.apk" gives "app-release.apk". A null URL, or one whose last '.'
     * comes before its last '/', makes substring throw, and the catch then drops the download
     * silently.
     */
    public void downloadUpdateFile(final String down_url) {
        try {
            String fileName = down_url.substring(down_url.lastIndexOf("/") + 1, down_url.lastIndexOf("."));
            fileName += ".apk";
            String filePath = FileCache.getApkPath();
            DownloadManager.getInstance().downloadFile(down_url, filePath, fileName, null, new DownloadManager.DownloadCallBack() {
                @Override
                public void onSuccess(String filePath) {
                    // Stored under the MD5 of the URL in the non-clearing preferences, which is
                    // exactly the key checkUpdate reads.
                    PreferenceNoClearUtils.saveStringPreference(MD5Util.getMD5(down_url), filePath, BaseApplication.getContext());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
