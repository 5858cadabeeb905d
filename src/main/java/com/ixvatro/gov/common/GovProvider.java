/*
 * Lets other modules reach gov features through the router by method name: showing the guide
 * fragment, or building a header strip of the user's subscribed organisations inside a
 * caller-supplied container. The header is inflated only when the container has no view with id
 * list yet. On later calls only its data is reloaded. Fetched organisations are first reported to
 * the user module with their like status, then handed to the header adapter.
 */
package com.ixvatro.gov.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.bean.result.OrgInfoListResult;
import com.ixvatro.gov.mvp.ui.adapter.GovHeaderAdapter;
import com.ixvatro.gov.utils.GovGuideUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.provider.GovRouterProvider;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Route(path = "/gov/provider")
public class GovProvider implements GovRouterProvider {
  /**
   * Nothing to set up, and the provider keeps no state.
   */
  @Override
  public void init(Context context) {
  }

  @Override
  public Object doMethod(Context context, String methodName, HashMap<String, Object> params) {
    // Unknown method names do nothing, and every path returns null. A null methodName throws at
    // this first comparison.
    if (methodName.equals("popGovGuide")) {
     GovGuideUtils.showFragmentGuide(params);
    }else if ("addGovHeader".equals(methodName)){
      addGovHeader(context,params);
    }
    return null;
  }

  /**
   * prams must map "container" to a ViewGroup. findViewById searches the container's own tree, so
   * a header added by an earlier call is found and reused, and only its list is reloaded.
   */
  public void addGovHeader(Context mContext, HashMap<String, Object> prams) {
   ViewGroup vp=(ViewGroup)prams.get("container");
   RecyclerView mHeaderList=vp.findViewById(R.id.list);
    if(mHeaderList==null){
      // With no parent at inflate time, the root's XML layout attributes are dropped. addView
      // below then gives it the container's default layout parameters.
      View mHeaderView =LayoutInflater.from(mContext).inflate(R.layout.gov_header, null,false);
      View mAll = mHeaderView.findViewById(R.id.all);
      // The "all" view opens the /gov/more_org route.
      mAll.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          RouterHelper.open(mContext,"/gov/more_org");
        }
      });
      vp.addView(mHeaderView);
      mHeaderList = mHeaderView.findViewById(R.id.list);
      GovHeaderAdapter govHeaderAdapter=new GovHeaderAdapter();
      LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
      // Horizontal orientation makes the organisations scroll sideways in one row.
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      mHeaderList.setLayoutManager(layoutManager);
      mHeaderList.setAdapter(govHeaderAdapter);
    }

    // A final copy is needed because the observer below captures it, and mHeaderList is reassigned
    // above.
    final RecyclerView finalMHeaderList = mHeaderList;
    Api.getDefault(GovApiService.class)
        .getMyGovList(getOpenId(mContext))
        .map(new Function<OrgInfoListResult, OrgInfoListResult>() {
          @Override
          public OrgInfoListResult apply(
              OrgInfoListResult baseResult) throws Exception {
            try{
              // Builds one {orgId, subStatus} map per organisation; for example, two organisations
              // give a list of two maps, sent under "list". Any exception is printed, and the
              // result still passes through unchanged.
              if (baseResult!=null&& CheckUtils.isNoEmptyList(baseResult.getData())){
                Iterator<GovData> iterator = baseResult.getData().iterator();
                List<HashMap<String,Object>>list=new ArrayList<>();
                while (iterator.hasNext()) {
                  GovData next = iterator.next();
                  HashMap<String,Object> param=new HashMap<>();
                  param.put("orgId",next.getId());
                  param.put("subStatus",next.isLikeOrNot());
                  list.add(param);
                }
                if (list.size()>0){
                  HashMap<String,Object>params=new HashMap<>();
                  params.put("list",list);
                  RouterDataManager.doUserMethod(BaseApplication.getContext(),"proofListSubStatus",params);
                }
              }
            }catch (Exception e){
              e.printStackTrace();
            }

            return baseResult;
          }
        })
        .compose(RxSchedulers.io_Main())
        .subscribe(new RxObserver<OrgInfoListResult>() {
          // Errors are ignored, leaving whatever the header showed before.
          @Override public void onError(int errorCode) {
          }

          @Override public void onNext(OrgInfoListResult result) {
            // The cast assumes the list carries a GovHeaderAdapter, which holds for a header
            // created above.
            GovHeaderAdapter   adapter = (GovHeaderAdapter) finalMHeaderList.getAdapter();
            adapter.setNewData(result.getData());
          }
        });

  }

  /**
   * A non-null result from the user module must be a String; null yields an empty id.
   */
  private String getOpenId(Context context) {
    String openId;
    Object op=RouterDataManager.doUserMethod(context,"getOpenId",null);
    if(op!=null){
      openId=(String)op;
    }else {
      openId="";
    }
    return openId;
  }
}
