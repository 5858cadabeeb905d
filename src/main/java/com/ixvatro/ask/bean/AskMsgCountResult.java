package com.ixvatro.ask.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 问政首页按消息数读取的结果（与 AskHomeResult 同一接口）: 问政总数和回复总数.
 */
public class AskMsgCountResult extends BaseResult {
    private Count data;

    public Count getData() {
        return data;
    }

    public static class Count implements java.io.Serializable {
        private int threadsTotal;
        private int asTotal;

        public int getThreadsTotal() {
            return threadsTotal;
        }

        public int getAsTotal() {
            return asTotal;
        }
    }
}
