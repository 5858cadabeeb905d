/*
 * Declares Retrofit calls that each return an RxJava Observable. The first two use absolute URLs,
 * so Retrofit ignores the configured base URL for them. The others are resolved against the base
 * URL. List calls yield PaperResult and timeline calls yield PaperHistoryResult.
 */
package com.ixvatro.paper.common;

import com.ixvatro.paper.bean.PaperHistoryResult;
import com.ixvatro.paper.bean.PaperPdfResult;
import com.ixvatro.paper.bean.PaperResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */
public interface PaperApiservice {

    //获取报纸列表
    @GET("http://newsapi.example/paper/getlist")
    Observable<PaperResult> getRmrbPaperList(@Query("date") String date, @Query("pages_size") String pageSize);

    //时间轴
    @GET("http://newsapi.example/paper/prepaper")
    Observable<PaperHistoryResult> getRmrbPaperHistoryList();

    //获取新的格式报纸列表
    @GET("api/v2/paper/list")
    Observable<PaperResult> getPaperList(@Query("date") String ts, @Query("pagesSize") String pagesize, @Query("paperName") String paperName);

    //获取某一类型报纸的时间轴
    @GET("api/v2/paper/prepaper")
    Observable<PaperHistoryResult> getPaperHistoryList(@Query("paperName") String paperName);


    /**
     * The leading slash resolves this path from the base URL's host root, dropping any path the
     * base URL carries, unlike the relative "api/v2/..." paths above.
     */
    @GET("/api/v2/paper/pageList")
    Observable<PaperPdfResult> getPdfResult(@Query("date") String ts, @Query("pagesSize")String pagesSize);
}
