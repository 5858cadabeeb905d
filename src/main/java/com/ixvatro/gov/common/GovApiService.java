/*
 * Declares the Retrofit endpoints for the government-affairs portal: subscription-number lists,
 * organisation details, area and office-grade lookups, application submission and weather. Each
 * method maps to one HTTP call, and its reply is parsed into the bean named in the Observable,
 * which the caller composes and subscribes to. Every annotation carries an absolute URL, so
 * Retrofit uses it as given instead of resolving it against the client's base URL. All parameters
 * are Strings, so numeric values such as page numbers are sent as text.
 */
package com.ixvatro.gov.common;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.gov.bean.GovSubmitDT;
import com.ixvatro.gov.bean.GovSubmitInfo;
import com.ixvatro.gov.bean.MyGovResult;
import com.ixvatro.gov.bean.OfficeGradeResult;
import com.ixvatro.gov.bean.result.GovHomeResult;
import com.ixvatro.gov.bean.result.GovInfoListResult;
import com.ixvatro.gov.bean.result.GovInfoResult;
import com.ixvatro.gov.bean.result.GovOrgDetailResult;
import com.ixvatro.gov.bean.result.GovReplyTypeResult;
import com.ixvatro.gov.bean.result.OrgInfoListResult;
import com.ixvatro.gov.bean.result.SomeOneGovDetailResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GovApiService {
  //政务首页
  @GET("http://api.portal.example:7003/api/v2/sub/index")
  Observable<GovHomeResult> getGovHome(@Query("userId") String userId);

  //订阅号列表
  @GET("http://api.portal.example:7003/api/v2/organize/list")
  Observable<GovInfoListResult> getAllGovList(@Query("userId") String userId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

  //我的政务订阅号列表
  @GET("http://api.portal.example:7003/api/v2/organize/subscib/list")
  Observable<OrgInfoListResult> getMyGovList(@Query("userId") String userId);

  //推荐政务订阅号列表
  @GET("http://api.portal.example:7003/api/v2/organize/recommend/list")
  Observable<OrgInfoListResult> getRecommendGovList(@Query("userId") String userId);

  //随机5个政务号
  @GET("http://api.portal.example:7003/api/v2/organize/random5/list")
  Observable<GovInfoListResult> getFiveGov();

  //政务订阅类型
  @GET("http://api.portal.example:7003/api/v2/organize/types")
  Observable<GovReplyTypeResult> getReplyType();

  //政务订阅BY ID
  @GET("http://api.portal.example:7003/api/orgs/{id}")
  Observable<GovInfoResult> getGovInfo(@Path("id") String id);

  //获取政务号详情
  @GET("http://api.portal.example:7003/api/articles/officeArticleList")
  Observable<GovOrgDetailResult> getOrgDetail(@Query("id") String id);

  /**
   * Sends govSubmitInfo as the request body, encoded by the converter registered on the Retrofit
   * instance. The reply is read into GovSubmitDT, the same type checkSubmit returns.
   */
  @POST("http://api.portal.example:7003/api/v2/apply/office")
  Observable<GovSubmitDT> submit(@Body GovSubmitInfo govSubmitInfo);

  /**
   * Looks up the given user's latest office application and shares its response type with submit.
   */
  @GET("http://api.portal.example:7003/api/v2/apply/office/last")
  Observable<GovSubmitDT> checkSubmit(@Query("userId") String userId);

  //获取县市列表
  @GET("http://api.portal.example:7003/office/getLocalOfficeGrade")
  Observable<OfficeGradeResult> getLocalOfficeGrade();

  //获取县市政务号
  @GET("http://api.portal.example:7003/office/getOfficeListByGrade")
  Observable<OfficeGradeResult> getOfficeListByGrade(@Query("grade") String grade,@Query("type")String type,@Query("userId")String userId);

  //获取本地政务号
  @GET("http://api.portal.example:7003/api/v2/organize/areas")
  Observable<OrgInfoListResult> getGovAreaList();

  //获个人政务详情
  @GET("http://api.portal.example:7003/api/v2/organize/info/{id}")
  Observable<SomeOneGovDetailResult> getSomeOneGovDetail(@Path("id") String id, @Query("userId") String  userId);

  //获取政务分类列表
  @GET("http://api.portal.example:7003/api/v2/organize/type/list/{type}")
  Observable<OrgInfoListResult> getGovListByType (@Path("type") String type,@Query("userId") String userId,@Query("grade") String grade);

  /**
   * The id fills the {id} segment, so an id of 12 becomes the final path segment of the request.
   */
  @GET("http://api.portal.example:7003/office/getOfficeInfo/{id}")
  Observable<GovInfoResult> getLocalOfficeInfo(@Path("id") String id);

  //通过行政区划编码和城市编码获取区划
  @GET("http://api.portal.example:7003/api/local/getAreaByCode")
  Observable<GovInfoResult> getAreaByCode(@Query("adcode") String adcode,@Query("citycode") String cityCode);

  //获取个人关注的本地政务号
  @GET("http://api.portal.example:7003/office/getMyLikeOfficeList")
  Observable<MyGovResult> getMyLikeOfficeList(@Query("userId") String  userId);

  /**
   * Returns only the generic BaseResult, so the caller gets no weather-specific fields; categoryId
   * becomes the last path segment.
   */
  @GET("http://api.portal.example:7003/api/local/getWeather/{categoryId}")
  Observable<BaseResult> getWeather(@Path("categoryId") String categoryId);

}
