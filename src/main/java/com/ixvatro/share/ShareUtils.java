/*
 * Static helpers for sharing: clipboard copy with a toast, reporting policy consent to MobSDK,
 * copying bundled asset images to a storage directory and resolving their paths, reading the app
 * label, and holding two process-wide image URLs. init reports consent and then copies each name
 * in ShareConfig.ASSETS on a background thread, so the files may not exist yet when init returns.
 * getDefaultLogoDir resolves storage through MobSDK.getContext(), not through a passed Context.
 */
package com.ixvatro.share;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.ixvatro.commonsdk.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 分享的工具类
 */

public class ShareUtils {
    public static final String ASSETS_LOGO_NAME = "ic_launcher4.png";
    public static final String ASSETS_GOV_LOGO_NAME = "gov_logo2.png";
    /**
     * Process-wide values that any caller can read directly; each call to setShareImgUrl or
     * setPosterUrl replaces the previous value.
     */
    public static String shareImgUrl;
    public static String posterUrl;
    /**
     * Joined to the asset name with no separator to form the stored file name.
     */
    public static final String FILE_SP = "file";
    public static boolean init = false;

    public static void copy(Context context, String copyStr) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context
                .CLIPBOARD_SERVICE);
        cmb.setText(copyStr);
        ToastUtils.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public static void submitPolicyGrantResult() {
        // Reports consent as granted. Both callbacks are empty, so success and failure are
        // ignored.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * 分享初始化
     *
     * @param application
     */
    public static void init(final Application application) {
        ShareUtils.submitPolicyGrantResult();
        // Copying runs on a new thread so the asset and file I/O stay off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String item : ShareConfig.ASSETS) {
                    copyImageToSdcard(application, item);
                }
            }
        }).start();
    }


    /**
     * 显示提示的信息
     */

    public static void toast(Context context, int string) {
        // string is a string resource id.
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    // Java文件操作 获取assets目录下的图片并保存到sd卡上
    public static void copyImageToSdcard(Context context, String resImageName) {
        //打开assets目录下的图片,将其转换成文件流
        InputStream is = null;
        //定义一个输出流,写入到sd卡中
        FileOutputStream fos = null;
        byte[] buffer = new byte[1024];
        try {
            is = context.getAssets().open(resImageName);
            //取得SD卡文件路径
            if (getDefaultLogoDir() != null) {
                // getDefaultLogoDir is re-evaluated on each call, so the storage state is checked
                // again here and again inside getDefaultLogoPath.
                if (!getDefaultLogoDir().exists()) {
                    getDefaultLogoDir().mkdirs();
                }
                File f = new File(getDefaultLogoPath(resImageName));
                // An existing file is never overwritten. The early return still runs the finally
                // block, which closes the asset stream.
                if (!f.exists()) {
                    f.createNewFile();
                } else {
                    //如果存在直接返回
                    return;
                }
                //获取一个输出流
                fos = new FileOutputStream(f);
                int count = 0;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // count bytes actually read.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            }
        } catch (IOException e) {
            // Errors are printed and swallowed, so init cannot tell whether a copy succeeded.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File getDefaultLogoDir() {
        Context context = MobSDK.getContext();
        File sd = context.getExternalFilesDir(null);
        // Uses the app-specific external directory only when storage is "mounted" and that
        // directory exists and is writable; otherwise it falls back to internal files.
        if ("mounted".equals(Environment.getExternalStorageState())
                && sd != null && sd.canWrite()) {
            return context.getExternalFilesDir(null);
        }
        return context.getFilesDir();
    }

    public static String getDefaultLogoPath(String assetsLogoName) {
        // For example, ASSETS_LOGO_NAME resolves to "fileic_launcher4.png" inside
        // getDefaultLogoDir().
        return new File(getDefaultLogoDir(), FILE_SP + assetsLogoName).getAbsolutePath();
    }

    public static String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the app's own package lookup fails.
        return "";
    }

    public static void setShareImgUrl(String imgUrl) {
        shareImgUrl = imgUrl;
    }


    public static void setPosterUrl(String posterUrl) {
        ShareUtils.posterUrl = posterUrl;
    }
}
