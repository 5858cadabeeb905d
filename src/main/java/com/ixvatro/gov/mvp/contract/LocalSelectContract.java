/*
 * MVP contract with the same shape as GovSelectContract for local region selection. The Model
 * loads parent cities, then the child cities of a chosen groupId. The View receives each level
 * through its own callback, and the child level arrives with accompanying text.
 */
package com.ixvatro.gov.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.gov.bean.OfficeGradeResult;

import io.reactivex.Observable;

public interface LocalSelectContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onLocalParentCityResult(OfficeGradeResult officeGradeResult);

        /**
         * content arrives together with the child city list, for display beside or in place of it.
         */
        void onLocalChildCityResult(OfficeGradeResult officeGradeResult, String content);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<OfficeGradeResult> getLocalParentCity();

        /**
         * Takes the parent's groupId, so it is called after a parent city has been chosen from the
         * first result.
         */
        Observable<OfficeGradeResult> getLocalChildCity(String groupId);

    }
}
