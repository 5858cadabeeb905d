package com.ixvatro.ask.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 问政提交结果: only the code is read.
 */
public class AskSubmitResult extends BaseResult {
}
