/*
 * Wraps the AndPermission runtime-permission library for Activity, support Fragment and Context
 * callers, reporting results through PermissionCallback. Shorter requestPermission overloads fill
 * in checkDenied from PermissionConfig and an empty desc, then reach a full overload per caller
 * type. That overload may generate prompt text, reports success at once if everything is already
 * granted, or shows PermissionConfig's dialog and only on its positive button calls
 * requestPermissionImpl. requestPermissionImpl starts the library request and, when checkDenied is
 * set, can route a denial through the library's settings dialog before onFailed.
 */
package zenmero.premission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.Arrays;
import java.util.List;

/**
 * 描述: 权限申请工具类.
 */
public class PermissionsUtils {

    /**
     * Request codes 3001–3008 are distinct so results can be told apart; 3001 and 3002 go to
     * startActivityForResult, the rest to AndPermission and come back in PermissionCallback.
     */
    public static final int REQUEST_PERMISSION_WRTTING_SETTING = 3001;
    public static final int REQUEST_PERMISSION_SYS_ALERT_WINDOW = 3002;
    public static final int REQUEST_PERMISSION_IMEI_STORAGE_CAMERA = 3003;
    public static final int REQUEST_PERMISSION_STORAGE = 3004;
    public static final int REQUEST_PERMISSION_LOCALE = 3005;
    public static final int REQUEST_PERMISSION_CAMERA = 3006;
    public static final int REQUEST_PERMISSION_IMEI = 3007;
    public static final int REQUEST_PERMISSION_STORAGE_CAMERA = 3008;

    /**
     * Permission groups are public non-final arrays passed as varargs by the convenience methods
     * below, so changing an element changes what those methods request.
     */
    public static String[] StorageNeedPermissions = new String[]{//存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static String[] LocaledNeedPermissions = new String[]{//地理位置信息权限
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Requested with code 3003; getFinalText would list the device, storage and camera texts for
     * it, in that order.
     */
    public static String[] IMEI_STORGE_CAMERA = new String[]{//设备信息、相机、存储权限
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] CameraWithStoragePermissions = new String[]{//相机带存储的权限
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static String[] GetIMEINeedPermissions = new String[]{//设备信息 权限
            Manifest.permission.READ_PHONE_STATE,
    };
    public static String[] CameraNeedPermissions = new String[]{//相机权限
            Manifest.permission.CAMERA,
    };


    /**
     * @param activity          调用者Activity
     * @param requestCode       请求码
     * @param permissionCallback    权限请求结果回调
     * @param permissions       权限列表
     */
    public static void requestPermission(
            final Activity activity, final int requestCode, final PermissionCallback permissionCallback,
            String... permissions) {
        // checkDenied is read from PermissionConfig at call time, so changing the global flag
        // affects later calls only.
        requestPermission(activity, requestCode, PermissionConfig.getDefaultCheckDenied(), permissionCallback, permissions);
    }


    public static void requestPermission(
            final Activity activity, final int requestCode,String desc, final PermissionCallback permissionCallback,
            String... permissions) {
        // Caller text is kept; the full overload then shows the prompt unless all permissions are
        // already granted.
        requestPermission(activity, requestCode, PermissionConfig.getDefaultCheckDenied(), desc , permissionCallback, permissions);
    }

    /**
     * @param activity          调用者Activity
     * @param requestCode       请求码
     * @param checkDenied       是否自动检测权限被拒绝，弹框提示
     * @param permissionCallback    权限请求结果回调
     * @param permissions       权限列表
     */
    public static void requestPermission(
            final Activity activity, final int requestCode, final boolean checkDenied, final PermissionCallback permissionCallback,
            String... permissions) {

        // An empty desc means no caller text; the full overload may still generate text when
        // usePreDialog is on.
        requestPermission(activity, requestCode, checkDenied, "", permissionCallback , permissions);
    }



    public static void requestPermission(
            final Activity activity, final int requestCode, final boolean checkDenied, String desc, final PermissionCallback permissionCallback,
            String... permissions) {

        // pmList is a fixed-size list view of the varargs array; it feeds the grant check and is
        // the list returned to the callback when the flow ends before AndPermission runs.
        List<String> pmList = Arrays.asList(permissions);
        // Generated text only replaces a null or empty desc. getFinalText always returns a
        // non-empty string, so with usePreDialog on the prompt branch below is always taken.
        if(TextUtils.isEmpty(desc) && PermissionConfig.getUsePreDialog() ){//未传提示文案且启用预提示框时，生成默认文案
            desc = getFinalText(pmList);
        }

        // With no text the library request starts straight away and the already-granted case is
        // left to AndPermission.
        if(TextUtils.isEmpty(desc)){//没有提示，直接申请
            requestPermissionImpl(activity, requestCode, checkDenied, permissionCallback , permissions);
        }else{//有提示
            //提前进行获取权限提前进行判断..
            if(AndPermission.hasPermission(activity , pmList)){
                // Here the callback fires synchronously inside requestPermission, with the whole
                // requested list, and no dialog is shown.
                if(permissionCallback != null){
                    permissionCallback.onSucceed(requestCode , pmList);//已经获取到权限直接回调..
                }
            }else{
                // The prompt uses whichever dialog the PermissionConfig singleton holds; the
                // default comes from its constructor and setPermissionDialog can replace it.
                if(PermissionConfig.getInstance().getPermissionDialog() != null){
                    PermissionConfig.getInstance().getPermissionDialog().showDialog(activity, desc, new PermissionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Positive button: only now does the system request start, with the
                            // same request code, checkDenied and callback.
                            requestPermissionImpl(activity, requestCode, checkDenied, permissionCallback , permissions);
                        }
                    }, new PermissionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            if(permissionCallback != null){
                                // Negative button reports the whole requested list as denied,
                                // including any permissions among them that were already granted.
                                permissionCallback.onFailed(requestCode , pmList);//申请失败
                            }
                        }
                    } , permissions);
                }
            }
        }
    }


    /**
     * @param fragment          调用者Fragment
     * @param requestCode       请求码
     * @param permissionCallback    权限请求结果回调
     * @param permissions       权限列表
     */
    public static void requestPermission(
            final Fragment fragment, final int requestCode, final PermissionCallback permissionCallback,
            String... permissions) {
        // checkDenied comes from the global flag and desc is empty, as in the Activity overloads.
        requestPermission(fragment, requestCode, PermissionConfig.getDefaultCheckDenied(), permissionCallback, permissions);
    }

    /**
     * @param fragment          调用者Fragment
     * @param requestCode       请求码
     * @param desc              提示文案
     * @param permissionCallback    权限请求结果回调
     * @param permissions       权限列表
     */
    public static void requestPermission(
            final Fragment fragment, final int requestCode,String desc, final PermissionCallback permissionCallback,
            String... permissions) {
        // Uses caller text with the global checkDenied flag.
        requestPermission(fragment, requestCode, PermissionConfig.getDefaultCheckDenied(), desc , permissionCallback, permissions);
    }

    /**
     * @param fragment          调用者Fragment
     * @param requestCode       请求码
     * @param checkDenied       是否自动检测权限被拒绝，弹框提示
     * @param permissionCallback    权限请求结果回调
     * @param permissions       权限列表
     */
    public static void requestPermission(
            final Fragment fragment, final int requestCode, final boolean checkDenied, final PermissionCallback permissionCallback,
            String... permissions) {
        // Empty desc, so prompt text appears only if usePreDialog is on.
        requestPermission(fragment, requestCode, checkDenied, "", permissionCallback , permissions);

    }



    /**
     * Same flow as the Activity overload; fragment.getActivity() serves for the grant check and as
     * dialog context, so the fragment needs to be attached when this runs.
     */
    public static void requestPermission(
            final Fragment fragment, final int requestCode, final boolean checkDenied, String desc, final PermissionCallback permissionCallback,
            String... permissions) {
        List<String> pmList = Arrays.asList(permissions);
        if(TextUtils.isEmpty(desc) && PermissionConfig.getUsePreDialog()){//未传提示文案且启用预提示框时，生成默认文案
            desc = getFinalText(pmList);
        }
        if(TextUtils.isEmpty(desc)){//没有提示，直接申请
            // The fragment itself goes to requestPermissionImpl, so the library works through the
            // Fragment overloads.
            requestPermissionImpl(fragment, requestCode, checkDenied, permissionCallback , permissions);
        }else{//有提示
            //提前进行获取权限提前进行判断..
            if(AndPermission.hasPermission(fragment.getActivity() , pmList)){
                if(permissionCallback != null){
                    permissionCallback.onSucceed(requestCode , pmList);//已经获取到权限直接回调..
                }
            }else{

                if(PermissionConfig.getInstance().getPermissionDialog() != null){

                    PermissionConfig.getInstance().getPermissionDialog().showDialog(fragment.getActivity(), desc, new PermissionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Positive button starts the fragment-based request.
                            requestPermissionImpl(fragment, requestCode, checkDenied, permissionCallback , permissions);
                        }
                    }, new PermissionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            if(permissionCallback != null){
                                // Negative button reports every requested permission as denied.
                                permissionCallback.onFailed(requestCode , pmList);//申请失败
                            }
                        }
                    } , permissions);
                }
            }
        }
    }


    /**
     * @param context          调用者Context
     * @param requestCode       请求码
     * @param permissionCallback    权限请求结果回调
     * @param permissions       权限列表
     */
    public static void requestPermission(
            final Context context, final int requestCode, final PermissionCallback permissionCallback,
            String... permissions) {
        // checkDenied from the global flag, empty desc.
        requestPermission(context, requestCode, PermissionConfig.getDefaultCheckDenied(), permissionCallback, permissions);
    }

    /**
     * @param context          调用者Context
     * @param requestCode       请求码
     * @param desc              提示文案
     * @param permissionCallback    权限请求结果回调
     * @param permissions       权限列表
     */
    public static void requestPermission(
            final Context context, final int requestCode,String desc, final PermissionCallback permissionCallback,
            String... permissions) {
        // Caller text with the global checkDenied flag.
        requestPermission(context, requestCode, PermissionConfig.getDefaultCheckDenied(), desc , permissionCallback, permissions);
    }

    /**
     * @param context          调用者Context
     * @param requestCode       请求码
     * @param checkDenied       是否自动检测权限被拒绝，弹框提示
     * @param permissionCallback    权限请求结果回调
     * @param permissions       权限列表
     */
    public static void requestPermission(
            final Context context, final int requestCode, final boolean checkDenied, final PermissionCallback permissionCallback,
            String... permissions) {
        // Empty desc, so prompt text only comes from getFinalText when usePreDialog is on.
        requestPermission(context, requestCode, checkDenied, "", permissionCallback , permissions);

    }



    /**
     * Same flow for a plain Context, which is passed as is to the grant check, the prompt dialog
     * and AndPermission.with.
     */
    public static void requestPermission(
            final Context context, final int requestCode, final boolean checkDenied, String desc, final PermissionCallback permissionCallback,
            String... permissions) {
        List<String> pmList = Arrays.asList(permissions);
        if(TextUtils.isEmpty(desc) && PermissionConfig.getUsePreDialog()){//未传提示文案且启用预提示框时，生成默认文案
            desc = getFinalText(pmList);
        }
        if(TextUtils.isEmpty(desc)){//没有提示，直接申请
            requestPermissionImpl(context, requestCode, checkDenied, permissionCallback , permissions);
        }else{//有提示
            //提前进行获取权限提前进行判断..
            if(AndPermission.hasPermission(context , pmList)){
                if(permissionCallback != null){
                    permissionCallback.onSucceed(requestCode , pmList);//已经获取到权限直接回调..
                }
            }else{

                if(PermissionConfig.getInstance().getPermissionDialog() != null){

                    PermissionConfig.getInstance().getPermissionDialog().showDialog(context, desc, new PermissionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Positive button starts the context-based request, whose denial
                            // handling differs (see requestPermissionImpl for Context).
                            requestPermissionImpl(context, requestCode, checkDenied, permissionCallback , permissions);
                        }
                    }, new PermissionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            if(permissionCallback != null){
                                // Negative button reports every requested permission as denied.
                                permissionCallback.onFailed(requestCode , pmList);//申请失败
                            }
                        }
                    } , permissions);
                }
            }
        }
    }

    /**
     * Builds and starts the AndPermission request; the library calls back the PermissionListener
     * below, whose two methods map onto PermissionCallback. Inside the listener, requestCode is
     * the listener's own parameter echoed by the library, which shadows the outer argument.
     */
    private static void requestPermissionImpl(
            final Activity activity, final int requestCode, final boolean checkDenied, final PermissionCallback permissionCallback,
            String... permissions) {
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if(permissionCallback != null){
                            // The granted list comes from the library, not from the requested
                            // array.
                            permissionCallback.onSucceed(requestCode , grantPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // With checkDenied false, every denial goes straight to onFailed.
                        if(checkDenied){
                            // If the library reports any denied permission as always denied, its
                            // settings dialog is shown and this code calls onFailed only from that
                            // dialog's cancel button; otherwise onFailed fires at once.
                            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                                AndPermission.defaultSettingDialog(activity, requestCode)
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if(permissionCallback != null){
                                                    permissionCallback.onFailed(requestCode , deniedPermissions);
                                                }
                                            }
                                        })
                                        .show();
                            }else{
                                if(permissionCallback != null){
                                    permissionCallback.onFailed(requestCode , deniedPermissions);
                                }
                            }
                        }
                        else{
                            if(permissionCallback != null){
                                permissionCallback.onFailed(requestCode , deniedPermissions);
                            }
                        }
                    }
                })
                .start();
    }

    private static void requestPermissionImpl(
            final Fragment fragment, final int requestCode, final boolean checkDenied, final PermissionCallback permissionCallback,
            String... permissions) {
        // Fragment variant of the same chain, built with AndPermission.with(fragment).
        AndPermission.with(fragment)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if(permissionCallback != null){
                            permissionCallback.onSucceed(requestCode , grantPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if(checkDenied){
                            // Denial checks and the settings dialog use the library's Fragment
                            // overloads, with the same cancel-only failure report.
                            if (AndPermission.hasAlwaysDeniedPermission(fragment, deniedPermissions)) {
                                AndPermission.defaultSettingDialog(fragment, requestCode)
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if(permissionCallback != null){
                                                    permissionCallback.onFailed(requestCode , deniedPermissions);
                                                }
                                            }
                                        })
                                        .show();
                            }else{
                                if(permissionCallback != null){
                                    permissionCallback.onFailed(requestCode , deniedPermissions);
                                }
                            }
                        }
                        else{
                            if(permissionCallback != null){
                                permissionCallback.onFailed(requestCode , deniedPermissions);
                            }
                        }
                    }
                })
                .start();
    }

    private static void requestPermissionImpl(
            final Context context, final int requestCode, final boolean checkDenied, final PermissionCallback permissionCallback,
            String... permissions) {
        // Context variant of the same chain, built with AndPermission.with(context).
        AndPermission.with(context)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if(permissionCallback != null){
                            permissionCallback.onSucceed(requestCode , grantPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if(checkDenied){
                            // The instanceof test runs first, so the casts never fail; for a
                            // non-Activity context the settings dialog is skipped and the denial
                            // is reported at once even with checkDenied set.
                            if (context instanceof Activity && AndPermission.hasAlwaysDeniedPermission((Activity)context, deniedPermissions)) {
                                AndPermission.defaultSettingDialog((Activity)context, requestCode)
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if(permissionCallback != null){
                                                    permissionCallback.onFailed(requestCode , deniedPermissions);
                                                }
                                            }
                                        })
                                        .show();
                            }else{
                                if(permissionCallback != null){
                                    permissionCallback.onFailed(requestCode , deniedPermissions);
                                }
                            }
                        }
                        else{
                            if(permissionCallback != null){
                                permissionCallback.onFailed(requestCode , deniedPermissions);
                            }
                        }
                    }
                })
                .start();
    }


    /**
     * Builds default prompt text from PermissionConfig's strings. Sections are added in a fixed
     * order (device, storage, location, camera, microphone, call phone) whatever the list order,
     * each followed by "、". Example: [CAMERA, WRITE_EXTERNAL_STORAGE] gives title
     * TITLE_PRE+TXT_STORAGE+"、"+TXT_CAMERA and desc DESC_PRE+DESC_STORAGE+"、"+DESC_CAMERA after
     * trimming, then title + "，" + desc.
     */
    private static String getFinalText(List<String> pmList){
        String title = PermissionConfig.TITLE_PRE;
        String desc = PermissionConfig.DESC_PRE;


        if (pmList.contains(Manifest.permission.READ_PHONE_STATE)) {//设备
            title += PermissionConfig.TXT_IMEI +"、";
            desc+=PermissionConfig.DESC_IMEI+"、";
        }
        // Either storage permission adds the storage text, and having both still adds it only
        // once; location works the same way.
        if (pmList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || pmList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {//存储
            title += PermissionConfig.TXT_STORAGE +"、";
            desc+=PermissionConfig.DESC_STORAGE+"、";
        }
        if (pmList.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || pmList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {//地理位置
            title += PermissionConfig.TXT_LOACATION+"、";
            desc+=PermissionConfig.DESC_LOCATION+"、";
        }
        if (pmList.contains(Manifest.permission.CAMERA)) {//相机
            title += PermissionConfig.TXT_CAMERA+"、";
            desc+=PermissionConfig.DESC_CAMERA+"、";
        }
        // RECORD_AUDIO and CALL_PHONE have texts here though no group constant above contains
        // them; they appear only when a caller passes them.
        if (pmList.contains(Manifest.permission.RECORD_AUDIO)) {//麦克风
            title += PermissionConfig.TXT_RECORD+"、";
            desc+=PermissionConfig.DESC_RECORD+"、";
        }
        if (pmList.contains(Manifest.permission.CALL_PHONE)) {//拨打电话
            title += PermissionConfig.TXT_CALL_PHONE+"、";
            desc+=PermissionConfig.DESC_CALL_PHONE+"、";
        }

        //去掉末尾多余的分隔符
        if (title.endsWith("、")) {
            // Only the final separator is cut; endsWith confirms it is the last character, so
            // lastIndexOf finds exactly that one. If nothing matched, nothing was appended and the
            // bare prefixes stay.
            title = title.substring(0, title.lastIndexOf("、"));
        }
        if (desc.endsWith("、")) {
            desc = desc.substring(0, desc.lastIndexOf("、"));
        }
        // The full-width comma between title and desc means the result is never empty.
        return title + "，" + desc;
    }


    /**
     * 检测权限
     *
     * @param context
     * @param permissions 权限列表
     *
     * @return 是否全部授权
     */
    public static boolean checkPermission(final Context context, String... permissions){
        // Passes the varargs to AndPermission, which answers whether all of them are granted.
        return AndPermission.hasPermission(context, permissions);
    }

    /**
     * 请求存储，读取手机状态，相机，三个权限
     *
     * @param activity
     */
    public static void request_IMEI_STORAGE_CAMERA(final Activity activity, final PermissionCallback permissionCallback) {
        // Convenience wrappers pair a fixed request code with a group and use the global
        // checkDenied and an empty desc.
        requestPermission(activity, REQUEST_PERMISSION_IMEI_STORAGE_CAMERA, permissionCallback, IMEI_STORGE_CAMERA);
    }

    public static void request_IMEI_STORAGE_CAMERA(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_IMEI_STORAGE_CAMERA, permissionCallback, IMEI_STORGE_CAMERA);
    }

    /**
     * 请求存储权限
     *
     * @param activity
     */
    public static void requestStorageNeedPermissions(final Activity activity, final PermissionCallback permissionCallback) {
        // Storage group with code 3004.
        requestPermission(activity, REQUEST_PERMISSION_STORAGE, permissionCallback, StorageNeedPermissions);
    }

    public static void requestStorageNeedPermissions(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_STORAGE, permissionCallback, StorageNeedPermissions);
    }
    
    /**
     * 请求定位权限
     *
     * @param activity
     */
    public static void requestLocaledNeedPermissions(final Activity activity, final PermissionCallback permissionCallback) {
        // Location group with code 3005.
        requestPermission(activity, REQUEST_PERMISSION_LOCALE, permissionCallback, LocaledNeedPermissions);
    }

    public static void requestLocaledNeedPermissions(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_LOCALE, permissionCallback, LocaledNeedPermissions);
    }

    /**
     * 请求相机和存储权限
     *
     * @param activity
     */
    public static void requestCameraWithStoragePermissions(final Activity activity, final PermissionCallback permissionCallback) {
        // Camera-plus-storage group with code 3008.
        requestPermission(activity, REQUEST_PERMISSION_STORAGE_CAMERA, permissionCallback, CameraWithStoragePermissions);
    }

    public static void requestCameraWithStoragePermissions(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_STORAGE_CAMERA, permissionCallback, CameraWithStoragePermissions);
    }

    /**
     * 请求相机权限
     *
     * @param activity
     */
    public static void requestCameraPermissions(final Activity activity, final PermissionCallback permissionCallback) {
        // Camera group with code 3006.
        requestPermission(activity, REQUEST_PERMISSION_CAMERA, permissionCallback, CameraNeedPermissions);
    }

    public static void requestCameraPermissions(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_CAMERA, permissionCallback, CameraNeedPermissions);
    }

    public static void requestGetIMEINeedPermissions(final Activity activity, final PermissionCallback permissionCallback) {
        // Passes the global checkDenied explicitly, which gives the same result as the
        // three-argument overload used by the other wrappers.
        requestPermission(activity, REQUEST_PERMISSION_IMEI, PermissionConfig.getDefaultCheckDenied() , permissionCallback, GetIMEINeedPermissions);
    }

    public static void requestGetIMEINeedPermissions(final Fragment fragment, final PermissionCallback permissionCallback) {
        requestPermission(fragment, REQUEST_PERMISSION_IMEI, PermissionConfig.getDefaultCheckDenied() , permissionCallback, GetIMEINeedPermissions);
    }



    /**
     * 检查Android 6.0及以上 写设置权限
     */
    public static boolean checkWriteSettingPermission(final Activity activity) {
        // Below API 23 (M) returns true without checking, since Settings.System.canWrite exists
        // only from M on; from M the real grant state is read.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity);
    }

    /**
     * 请求写设置项权限
     */
    public static void requestWriteSettingPermission(final Activity activity) {
        // Opens the system write-settings screen for this app through a "package:" URI; the
        // activity gets code 3001 in onActivityResult, where checkWriteSettingPermission can read
        // the state again.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_PERMISSION_WRTTING_SETTING);
    }

    /**
     * 检查Android 6.0及以上 显示弹窗权限
     *
     * @param activity
     */
    public static boolean checkAlertWindowPermission(final Activity activity) {
        // Below API 23 returns true without checking; from M it asks Settings.canDrawOverlays.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    /**
     * 请求显示弹窗权限,在系统设置里开启
     *
     * @param activity
     */
    public static void requestAlertWindowPermission(final Activity activity) {
        // Opens the overlay settings screen for this app; the return arrives in onActivityResult
        // with code 3002.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_PERMISSION_SYS_ALERT_WINDOW);
    }

    /**
     * 显示提示弹窗，引导用户去设置权限.
     *
     * @param activity          调用者Activity，传递Fragment没用
     * @param requestCode       请求码
     * @param deniedPermissions 拒绝的权限
     * @param permissionCallback    权限请求结果回调
     */
    public static void checkDeniedPermission(final Activity activity, final int requestCode, final List<String> deniedPermissions,
                                             final PermissionCallback permissionCallback) {
        // Same always-denied handling as requestPermissionImpl, for a caller that already holds a
        // denied list: settings dialog with onFailed from its cancel button, or onFailed at once.
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            AndPermission.defaultSettingDialog(activity, requestCode)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(permissionCallback != null){
                                permissionCallback.onFailed(requestCode , deniedPermissions);
                            }
                        }
                    })
                    .show();
        }else{
            if(permissionCallback != null){
                permissionCallback.onFailed(requestCode , deniedPermissions);
            }
        }
    }

    /**
     * 显示提示弹窗，引导用户去设置权限.
     *
     * @param fragment          调用者Fragment，只能传递Fragment.
     * @param requestCode       请求码
     * @param deniedPermissions 拒绝的权限
     * @param permissionCallback    权限请求结果回调
     */
    public static void checkDeniedPermission(final Fragment fragment, final int requestCode, final List<String> deniedPermissions,
                                             final PermissionCallback permissionCallback) {
        // Fragment variant, using the library's Fragment overloads for the check and the settings
        // dialog.
        if (AndPermission.hasAlwaysDeniedPermission(fragment, deniedPermissions)) {
            AndPermission.defaultSettingDialog(fragment, requestCode)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(permissionCallback != null){
                                permissionCallback.onFailed(requestCode , deniedPermissions);
                            }
                        }
                    })
                    .show();
        }else{
            if(permissionCallback != null){
                permissionCallback.onFailed(requestCode , deniedPermissions);
            }
        }
    }


}
