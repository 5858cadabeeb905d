/*
 * MVP contract for the organisation info home screen. The Model supplies a header observable keyed
 * by orgId, a paged full list filtered by label, org and word-cloud ids, and a five-department
 * list. The View gets a single onResult callback that receives BaseGovResult, the common type for
 * those results.
 */
package com.ixvatro.gov.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.gov.bean.result.GovHomeResult;
import com.ixvatro.gov.bean.result.GovInfoListResult;

import io.reactivex.Observable;

public interface GovContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * One entry point for all three Model results, so the implementation must tell them apart
         * by their runtime type.
         */
        void onResult(BaseGovResult baseGovResult);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /* 信息主页-头部信息 */
        Observable<GovHomeResult> getGovHome(String orgId);

        /* 信息主页-全部列表 */
        Observable<GovInfoListResult> getAllGovList(int pageNo, String labelId, String orgId, String wordCloundId);

        /* 部门-5个代表部门 */
        Observable<GovInfoListResult> getFiveGov();
    }
}
