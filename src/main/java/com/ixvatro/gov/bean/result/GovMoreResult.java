/*
 * Response type whose BaseGovResult payload is a plain list of GovData entries.
 */
package com.ixvatro.gov.bean.result;

import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.gov.bean.pojo.GovData;

import java.util.List;

public class GovMoreResult extends BaseGovResult<List<GovData>> {
}
