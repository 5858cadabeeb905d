package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * Answer of a points task: code 0 when points were given (msg tells how many), otherwise why not.
 */
public class IntegralData extends BaseResult {
}
