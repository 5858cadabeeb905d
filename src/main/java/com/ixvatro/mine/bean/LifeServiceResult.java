package com.ixvatro.mine.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * 生活服务: data.focus 为服务入口列表.
 */
public class LifeServiceResult extends BaseResult {
    private LifeServiceData data;

    public LifeServiceData getData() {
        return data;
    }

    public void setData(LifeServiceData data) {
        this.data = data;
    }

    public static class LifeServiceData {
        private List<LifeServiceFocusData> focus;

        public List<LifeServiceFocusData> getFocus() {
            return focus;
        }

        public void setFocus(List<LifeServiceFocusData> focus) {
            this.focus = focus;
        }
    }
}
