package com.ixvatro.news.bean.gov;

import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.news.bean.NewsData;

/**
 * 政务本地文章分页列表.
 */
public class GovLocalResult extends BaseGovResult<BaseGovListData<NewsData>> {
}
