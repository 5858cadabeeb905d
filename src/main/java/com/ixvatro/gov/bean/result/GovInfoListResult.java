/*
 * Response type whose BaseGovResult payload is a GovInfoListData list of organisations.
 */
package com.ixvatro.gov.bean.result;

import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.gov.bean.data.GovInfoListData;

public class GovInfoListResult extends BaseGovResult<GovInfoListData> {
}
