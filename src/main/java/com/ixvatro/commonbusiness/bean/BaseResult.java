package com.ixvatro.commonbusiness.bean;

import java.io.Serializable;

/**
 * 接口返回的公共信封: {code, msg, page, more}. code >= 0 为成功，-2 为 access_token 过期.
 */
public class BaseResult implements Serializable {
    private int code;
    private String msg;
    private Page page;
    private boolean more;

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

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * 是否还有下一页.
     */
    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
