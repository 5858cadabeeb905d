/*
 * Fixes BaseGovResult's payload as a paged NewsData list, giving the gov block-more call a
 * concrete reply type.
 */
package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;

public class TopicGovMoreResult extends BaseGovResult<BaseGovListData<NewsData>> {
}
