/*
 * Response type whose BaseGovResult payload is one GovData organisation detail.
 */
package com.ixvatro.gov.bean.result;

import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.gov.bean.pojo.GovData;

public class SomeOneGovDetailResult extends BaseGovResult<GovData> {


}
