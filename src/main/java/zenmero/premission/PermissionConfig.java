/*
 * Holds the shared configuration read by PermissionsUtils: two static switches (whether to show a
 * prompt before requesting, and the default for denial checking), public prompt text pieces, and a
 * lazily created singleton holding the PermissionDialog used for prompts. The singleton's
 * constructor installs a default AlertDialog-based dialog, so getPermissionDialog returns non-null
 * until setPermissionDialog replaces it.
 */
package zenmero.premission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class PermissionConfig {

    /**
     * 默认false，不首先调用自定义dialog
     */
    private static boolean usePreDialog = false;

    /**
     * 默认true，自动检测权限被拒绝
     */
    private static boolean defaultCheckDenied = true;


    /**
     * Public mutable text pieces that PermissionsUtils.getFinalText joins into the default prompt;
     * a new value shows up in the next prompt built.
     */
    public static String TITLE_PRE = "客户端需要访问您的";
    public static String TXT_STORAGE = "存储权限";
    public static String TXT_CAMERA = "相机权限";
    public static String TXT_CALL_PHONE = "拨打电话权限";
    public static String TXT_IMEI = "设备权限";
    public static String TXT_LOACATION = "地理信息权限";
    public static String TXT_RECORD = "麦克风权限";

    public static String DESC_PRE = "用于";
    public static String DESC_STORAGE = "存储缓存数据、保存图片";
    public static String DESC_CAMERA = "拍摄图片上传评论图片/头像";
    public static String DESC_CALL_PHONE = "拨打电话";
    public static String DESC_IMEI = "验证设备的合法性和安全性";
    public static String DESC_LOCATION = "为您推荐身边资讯";
    public static String DESC_RECORD = "为您获取语音转化成文字输入";







    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile PermissionConfig instance;


    public static PermissionConfig getInstance() {
        if (instance == null) {
            synchronized (PermissionConfig.class) {
                if (instance == null) {
                    instance = new PermissionConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The first getInstance call runs this and installs the default dialog; the varargs
     * permissions it receives are not used, only desc.
     */
    private PermissionConfig(){
        //默认的权限请求提示dialog..
        setPermissionDialog(new PermissionDialog() {
            @Override
            public void showDialog(Context context, String desc ,final OnClickListener positiveListener, final OnClickListener negativeListener ,String... permissions) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(desc);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each button dismisses the dialog before calling its listener; both
                        // listeners are dereferenced without a null check, and PermissionsUtils
                        // always passes both.
                        dialog.dismiss();
                        positiveListener.onClick();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        negativeListener.onClick();
                    }
                });
                builder.show();
            }
        });
    }
    private PermissionDialog permissionDialog;



    public void setPermissionDialog(PermissionDialog permissionDialog){
        this.permissionDialog = permissionDialog;
    }

    public PermissionDialog getPermissionDialog(){
        return this.permissionDialog;
    }

    public static void setUsePreDialog(boolean usePreDialog) {
        PermissionConfig.usePreDialog = usePreDialog;
    }

    /**
     * Assigns the flag rather than reading it; the value set here is what the no-argument
     * getDefaultCheckDenied returns to overloads that take no checkDenied.
     */
    public static void getDefaultCheckDenied(boolean defaultCheckDenied) {
        PermissionConfig.defaultCheckDenied = defaultCheckDenied;
    }

    public static boolean getUsePreDialog() {
        return usePreDialog;
    }

    public static boolean getDefaultCheckDenied() {
        return defaultCheckDenied;
    }

}
