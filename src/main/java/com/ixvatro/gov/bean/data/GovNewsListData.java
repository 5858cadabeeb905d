/*
 * List payload type that binds BaseGovListData to GovNews article entries.
 */
package com.ixvatro.gov.bean.data;

import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.gov.bean.pojo.GovNews;

public class GovNewsListData extends BaseGovListData<GovNews> {

}
