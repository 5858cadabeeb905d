package com.ixvatro.news.bean.gov;

import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;

/**
 * 政务号（机关号）分页列表.
 */
public class GovInfoListResult extends BaseGovResult<BaseGovListData<GovInfo>> {
}
