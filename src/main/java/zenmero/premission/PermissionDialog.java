package zenmero.premission;

import android.content.Context;

/**
 * 描述: 申请权限前的提示框，由 PermissionConfig 设置，PermissionsUtils 在申请前弹出.
 */
public interface PermissionDialog {

    /**
     * 显示提示框.
     *
     * @param context          上下文.
     * @param desc             提示文案.
     * @param positiveListener 确定，继续申请权限.
     * @param negativeListener 取消，不再申请.
     * @param permissions      要申请的权限.
     */
    void showDialog(Context context, String desc, OnClickListener positiveListener, OnClickListener negativeListener, String... permissions);

    /**
     * 提示框按钮点击回调.
     */
    interface OnClickListener {
        void onClick();
    }
}
