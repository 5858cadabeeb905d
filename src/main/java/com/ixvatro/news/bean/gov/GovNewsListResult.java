/*
 * A gov news list reply with the same paged NewsData payload as TopicGovMoreResult, plus an
 * isContainsEmpty flag that only its setter changes here.
 */
package com.ixvatro.news.bean.gov;

import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.news.bean.NewsData;

public class GovNewsListResult extends BaseGovResult<BaseGovListData<NewsData>> {

    private boolean isContainsEmpty;

    public boolean isContainsEmpty() {
        return isContainsEmpty;
    }

    public void setContainsEmpty(boolean containsEmpty) {
        isContainsEmpty = containsEmpty;
    }
}
