package com.ixvatro.commonbusiness.utils;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 接口结果判断: code >= 0 为成功，-2 为 access_token 过期或无效.
 */
public class ResultUtil {
    public static final int CODE_TOKEN_EXPIRED = -2;

    public static boolean isOK(BaseResult result) {
        return result != null && result.getCode() >= 0;
    }

    public static boolean isTokenExpired(BaseResult result) {
        return result != null && result.getCode() == CODE_TOKEN_EXPIRED;
    }
}
