package com.ixvatro.commonbusiness.bean.result;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;

import java.io.Serializable;

/**
 * 政务接口的信封: {code, msg, data}.
 */
public class BaseGovResult<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 转成通用的 BaseResult: 分页数据时 page.next 为下一页页码，more 表示当前页之后还有页.
     */
    public BaseResult convert() {
        BaseResult result = new BaseResult();
        result.setCode(code);
        result.setMsg(msg);
        if (data instanceof BaseGovListData) {
            BaseGovListData<?> listData = (BaseGovListData<?>) data;
            int current = parseInt(listData.getCurrent(), 1);
            int pages = parseInt(listData.getPages(), 0);
            Page page = new Page();
            page.setNext(String.valueOf(current + 1));
            page.setCount(listData.getRecords() == null ? 0 : listData.getRecords().size());
            result.setPage(page);
            result.setMore(current < pages);
        }
        return result;
    }

    private static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
