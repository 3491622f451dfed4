/*
 * Retrofit endpoint definitions. Methods with fixed paths resolve against the base URL given to
 * ApiManager.init. Methods with an @Url parameter take a relative or absolute address per call
 * instead. Every method returns a Call that the caller runs, usually with an ApiCallback.
 */
package com.cyroro.footballlive.api;

import com.cyroro.footballlive.model.DataNewsResponse;
import com.cyroro.footballlive.model.HighLightResponse;
import com.cyroro.footballlive.model.LiveMathResponse;
import com.cyroro.footballlive.model.LiveResponse;
import com.cyroro.footballlive.model.LiveResponseNewServer;
import com.cyroro.footballlive.model.NewsDetailResponse;
import com.cyroro.footballlive.model.NewsResponse;
import com.cyroro.footballlive.model.TrollResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @GET("xwc18/xwc18/master/checklivesport.php")
    Call<LiveResponse> getLiveSport();

    @GET
    Call<LiveMathResponse> getLiveMath(@Url String url);

    @GET("checkv3.php")
    Call<LiveResponseNewServer> getLiveNewServer();

    @GET
    Call<HighLightResponse> getHighlight(@Url String url);

    @GET
    Call<NewsResponse> getNews(@Url String url);

    @GET
    Call<TrollResponse> getTroll(@Url String url);

    @GET
    Call<DataNewsResponse> getDataNews(@Url String url);

    /**
     * The id is sent as a query parameter, for example "42" gives newsall.php?idnews=42.
     */
    @GET("newsall.php")
    Call<NewsDetailResponse> getNewsDetail(@Query("idnews") String newsId);
}
