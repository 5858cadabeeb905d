/*
 * List payload type that binds BaseGovListData to GovData organisation entries.
 */
package com.ixvatro.gov.bean.data;

import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.gov.bean.pojo.GovData;

public class GovInfoListData extends BaseGovListData<GovData> {

}
