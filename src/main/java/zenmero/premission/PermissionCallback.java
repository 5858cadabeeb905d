package zenmero.premission;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 描述: 权限申请结果回调..
 */
public interface PermissionCallback {

    /**
     * 申请成功.
     *
     * @param requestCode 申请码.
     * @param grantPermissions 授予的权限.
     */
    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    /**
     * 申请失败.
     *
     * @param requestCode 申请码.
     * @param deniedPermissions 拒绝的权限.
     */
    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
