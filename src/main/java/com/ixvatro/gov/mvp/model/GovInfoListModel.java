/*
 * Loads organisation lists and the area list through GovApiService, wrapping both with
 * obtainCacheService and RxCacheUtil.CACHE_NET_DISTINCT. getList chooses one of three endpoints by
 * officeType. Like GovInfoAllListModel, it then reports each returned record's id and isLikeOrNot
 * flag to RouterDataManager under "proofListSubStatus", and passes the result on unchanged.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.bean.result.OrgInfoListResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.mvp.contract.GovInfoListContract;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class GovInfoListModel extends BaseModel implements GovInfoListContract.Model {

    @Inject
    public GovInfoListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<OrgInfoListResult> getList(String userId, String officeType, String areaId) {
        Observable<OrgInfoListResult> listObservable;
        // "-1" is treated as no area and becomes null before the request; for example, getList(u,
        // "3", "-1") calls getGovListByType("3", u, null).
        if ("-1".equals(areaId)) {
            areaId = null;
        }
        // "my" and "rec" have their own endpoints, which ignore areaId. Any other officeType, null
        // included, goes to getGovListByType, and the literal-first equals keeps a null officeType
        // from throwing.
        if ("my".equals(officeType)) {
            listObservable = mRepositoryManager.obtainRetrofitService(GovApiService.class).getMyGovList(userId);
        } else if ("rec".equals(officeType)) {
            listObservable = mRepositoryManager.obtainRetrofitService(GovApiService.class).getRecommendGovList(userId);
        } else {
            listObservable = mRepositoryManager.obtainRetrofitService(GovApiService.class).getGovListByType(officeType, userId, areaId);
        }

        // The map wraps whichever endpoint was picked, before caching.
        listObservable = listObservable.map(new Function<OrgInfoListResult, OrgInfoListResult>() {
            @Override
            public OrgInfoListResult apply(OrgInfoListResult listResult) throws Exception {
                try {
                    // Here the records are the data list itself, so no cast is needed; null or
                    // empty data skips the report.
                    if (listResult != null && CheckUtils.isNoEmptyList(listResult.getData())) {
                        Iterator<GovData> iterator = listResult.getData().iterator();
                        List<HashMap<String, Object>> values = new ArrayList<>();
                        while (iterator.hasNext()) {
                            GovData govData = iterator.next();
                            HashMap<String, Object> value = new HashMap<>();
                            value.put("orgId", govData.getId());
                            value.put("subStatus", govData.isLikeOrNot());
                            values.add(value);
                        }
                        if (values.size() > 0) {
                            HashMap<String, Object> value = new HashMap<>();
                            value.put("list", values);
                            RouterDataManager.doUserMethod(BaseApplication.getContext(), "proofListSubStatus", value);
                        }
                    }
                } catch (Exception e) {
                    // Reporting errors are printed and swallowed, and the result is returned
                    // either way.
                    e.printStackTrace();
                }
                return listResult;
            }
        });

        // The key is "getList" followed directly by userId and officeType; for example, "u1" and
        // "rec" give "getListu1rec". areaId is not part of the key.
        return mRepositoryManager.obtainCacheService(listObservable, RxCacheUtil.CACHE_NET_DISTINCT, "getList" + userId + officeType)
                .buildCache(OrgInfoListResult.class);
    }

    @Override
    public Observable<OrgInfoListResult> getAreaList() {
        Observable<OrgInfoListResult> listObservable = mRepositoryManager.obtainRetrofitService(GovApiService.class).getGovAreaList();
        // The key "getAreaList" never varies, so every call maps to one cached area list.
        return mRepositoryManager.obtainCacheService(listObservable, RxCacheUtil.CACHE_NET_DISTINCT, "getAreaList")
                .buildCache(OrgInfoListResult.class);
    }
}
