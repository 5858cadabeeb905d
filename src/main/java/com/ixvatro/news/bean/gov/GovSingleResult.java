package com.ixvatro.news.bean.gov;

import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;

import java.util.ArrayList;

/**
 * 未订阅的政务号（换一个）.
 */
public class GovSingleResult extends BaseGovResult<ArrayList<GovInfo>> {
}
