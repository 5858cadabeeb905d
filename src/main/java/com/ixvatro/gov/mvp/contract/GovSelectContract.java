/*
 * MVP contract for two-level region selection. The Model loads the parent cities first, then the
 * child cities of a chosen groupId, and the View has one callback for each level.
 */
package com.ixvatro.gov.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.gov.bean.OfficeGradeResult;

import io.reactivex.Observable;

public interface GovSelectContract {
    interface View extends IView {
        void onLocalParentCityResult(OfficeGradeResult officeGradeResult);

        /**
         * content accompanies the child list so the View has text to show alongside it.
         */
        void onLocalChildCityResult(OfficeGradeResult officeGradeResult, String content);
    }

    interface Model extends IModel {
        Observable<OfficeGradeResult> getLocalParentCity();

        /**
         * groupId identifies the parent city whose children are requested.
         */
        Observable<OfficeGradeResult> getLocalChildCity(String groupId);

    }
}
