package com.ixvatro.commonbusiness.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;

import org.junit.Test;

public class ResultUtilTest {

    private static BaseResult result(int code) {
        BaseResult result = new BaseResult();
        result.setCode(code);
        return result;
    }

    @Test
    public void nonNegativeCodesSucceedAndMinusTwoMeansTheTokenExpired() {
        assertTrue(ResultUtil.isOK(result(0)));
        assertTrue(ResultUtil.isOK(result(1)));
        assertFalse(ResultUtil.isOK(result(-1)));
        assertFalse(ResultUtil.isOK(null));
        assertTrue(ResultUtil.isTokenExpired(result(-2)));
        assertFalse(ResultUtil.isTokenExpired(result(-1)));
        assertFalse(ResultUtil.isOK(result(-2)));
    }

    @Test
    public void govResultsPageByNumberUntilTheLastPage() {
        BaseGovResult<BaseGovListData<String>> gov = new BaseGovResult<>();
        BaseGovListData<String> data = new BaseGovListData<>();
        data.setCurrent("2");
        data.setPages("3");
        gov.setData(data);
        assertTrue(GovResultUtils.isOk(gov));
        BaseResult converted = gov.convert();
        assertEquals("3", converted.getPage().getNext());
        assertTrue(converted.isMore());

        data.setCurrent("3");
        assertFalse(gov.convert().isMore());

        gov.setCode(GovResultUtils.CODE_NO_SUBSCRIBE);
        assertFalse(GovResultUtils.isOk(gov));
        assertTrue(GovResultUtils.isNoSubscribe(gov));
        gov.setCode(-1);
        assertFalse(GovResultUtils.isOk(gov));
        assertFalse(GovResultUtils.isNoSubscribe(gov));
    }
}
