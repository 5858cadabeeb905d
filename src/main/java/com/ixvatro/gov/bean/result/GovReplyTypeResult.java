/*
 * Response carrying a list of GovReplyType entries under the data key, with no setter.
 */
package com.ixvatro.gov.bean.result;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.gov.bean.GovReplyType;

import java.util.ArrayList;

public class GovReplyTypeResult extends BaseResult {
    private ArrayList<GovReplyType> data;

    public ArrayList<GovReplyType> getData() {
        return data;
    }
}
