/*
 * Response body for getRedPackageActivity; it adds nothing to BaseResult, so only the common
 * fields are read.
 */
package com.ixvatro.pay.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class RedPackageActResult extends BaseResult {
}
