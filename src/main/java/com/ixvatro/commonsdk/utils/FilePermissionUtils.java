package com.ixvatro.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;

import java.io.File;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

/**
 * 文件访问相关: 存储权限申请、FileProvider 地址（authority 为 包名 + ".fileprovider"）.
 */
public class FilePermissionUtils {

    private static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * 申请读写存储权限，结果回调 callback.
     */
    public static void requestStorageNeedPermissions(Activity activity, PermissionCallback callback) {
        PermissionsUtils.requestPermission(activity, PermissionsUtils.REQUEST_PERMISSION_STORAGE, callback,
                PermissionsUtils.StorageNeedPermissions);
    }

    /**
     * 文件转成可以交给其他应用的 content:// 地址.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, getFileProviderAuthority(context), file);
    }

    /**
     * 允许接收 intent 的应用读写其中的 content:// 地址.
     */
    public static void grantUriPermission(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /**
     * 选图/拍照前调用: 图片选择器拍照时把 file:// 地址交给相机，Android 7.0 起须关闭 VM 对文件地址外露的检查.
     */
    public static void dealPictureSelectPermission(Activity activity) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
