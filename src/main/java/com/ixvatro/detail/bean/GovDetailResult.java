/*
 * Fixes BaseGovResult's type parameter to GovDetailData, adding no members of its own.
 */
package com.ixvatro.detail.bean;

import com.ixvatro.commonbusiness.bean.result.BaseGovResult;

public class GovDetailResult extends BaseGovResult<GovDetailData> {
}
