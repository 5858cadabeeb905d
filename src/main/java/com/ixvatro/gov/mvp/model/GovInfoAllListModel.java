/*
 * Fetches one page of the full organisation list through GovApiService. Before the cache layer
 * sees a response, it reports each record's id and isLikeOrNot flag to RouterDataManager under
 * "proofListSubStatus". The response then passes on unchanged. The mapped observable goes to
 * obtainCacheService with the caller's cache strategy and a key built from userId, page and
 * pageNumber.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.gov.bean.data.GovInfoListData;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.bean.result.GovInfoListResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.mvp.contract.GovInfoAllListContract;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class GovInfoAllListModel extends BaseModel implements GovInfoAllListContract.Model {

    @Inject
    public GovInfoAllListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<GovInfoListResult> getAllGovList(int cacheStrategy, String userId, String page, String pageNumber) {

        // The map is attached to the network observable before obtainCacheService wraps it, so the
        // report runs on whatever that observable emits.
        Observable<GovInfoListResult> observable = mRepositoryManager.obtainRetrofitService(GovApiService.class)
                .getAllGovList(userId, page, pageNumber)
                .map(new Function<GovInfoListResult, GovInfoListResult>() {
                    @Override
                    public GovInfoListResult apply(GovInfoListResult listResult) throws Exception {
                        try {
                            // The guards run in order: a null result, null data or an empty
                            // records list each skip the report. The cast to GovInfoListData
                            // throws ClassCastException for any other data type, and the catch
                            // below absorbs it.
                            if (listResult != null && listResult.getData() != null
                                    && CheckUtils.isNoEmptyList(((GovInfoListData) listResult.getData()).getRecords())) {
                                Iterator<GovData> iterator = ((GovInfoListData) listResult.getData()).getRecords().iterator();
                                List<HashMap<String, Object>> values = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    GovData govData = iterator.next();
                                    // Each record becomes one map; for example, a record with id 9
                                    // and isLikeOrNot true becomes {orgId=9, subStatus=true}.
                                    HashMap<String, Object> value = new HashMap<>();
                                    value.put("orgId", govData.getId());
                                    value.put("subStatus", govData.isLikeOrNot());
                                    values.add(value);
                                }
                                if (values.size() > 0) {
                                    HashMap<String, Object> value = new HashMap<>();
                                    value.put("list", values);
                                    // All entries go out in a single call, wrapped under the key
                                    // "list".
                                    RouterDataManager.doUserMethod(BaseApplication.getContext(),
                                            "proofListSubStatus", value);
                                }

                            }
                        } catch (Exception e) {
                            // A failure while reporting is only printed, so the list still reaches
                            // the caller.
                            e.printStackTrace();
                        }
                        return listResult;
                    }
                });

        // For example, userId "u1", page "1" and pageNumber "20" give the key
        // "gov_all_list_u1_1_20". GovModel builds the same key for the same arguments.
        return mRepositoryManager.obtainCacheService(observable, cacheStrategy, "gov_all_list_" + userId + appendCacheKey(page, pageNumber))
                .buildCache(GovInfoListResult.class);
    }

    /**
     * 用于拼接缓存key
     */
    private String appendCacheKey(String page, String pageNumber) {
        // A null page or pageNumber is joined as the text "null".
        return "_" + page + "_" + pageNumber;
    }
}
