/*
 * Response type whose BaseGovResult payload is the home screen GovHomeData.
 */
package com.ixvatro.gov.bean.result;

import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.gov.bean.data.GovHomeData;

public class GovHomeResult extends BaseGovResult<GovHomeData> {
}
