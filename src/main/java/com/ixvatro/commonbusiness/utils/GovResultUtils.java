package com.ixvatro.commonbusiness.utils;

import com.ixvatro.commonbusiness.bean.result.BaseGovResult;

/**
 * 政务接口结果判断: code 0 为成功；code 1 表示用户还没有订阅任何政务号（订阅列表为空）.
 */
public class GovResultUtils {
    public static final int CODE_OK = 0;
    public static final int CODE_NO_SUBSCRIBE = 1;

    public static boolean isOk(BaseGovResult result) {
        return result != null && result.getCode() == CODE_OK;
    }

    public static boolean isNoSubscribe(BaseGovResult result) {
        return result != null && result.getCode() == CODE_NO_SUBSCRIBE;
    }
}
