package com.ixvatro.commonsdk.utils;

import android.text.TextUtils;

import java.util.Collection;

/**
 * 空判断工具.
 */
public class CheckUtils {

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNoEmptyList(Collection<?> list) {
        return !isEmptyList(list);
    }

    public static boolean isEmptyStr(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNoEmptyStr(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }
}
