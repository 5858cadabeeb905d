/*
 * MVP contract for an organisation list screen. The Model loads organisations by group, category
 * and subcategory, plus a separate area list. The View has one callback for each of the two
 * queries.
 */
package com.ixvatro.gov.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.gov.bean.result.OrgInfoListResult;

import io.reactivex.Observable;

public interface GovInfoListContract {
    interface View extends IView {
        void onGetListResult(OrgInfoListResult orgInfoListResult, String content);//content(没有数据是显示用)

        void onGetAreaList(OrgInfoListResult orgInfoListResult);
    }

    interface Model extends IModel {
        /**
         * The three ids narrow the organisation list from group to category to subcategory.
         */
        Observable<OrgInfoListResult> getList(String groupId, String categroyId, String subCategoryId);

        Observable<OrgInfoListResult> getAreaList();

    }
}
