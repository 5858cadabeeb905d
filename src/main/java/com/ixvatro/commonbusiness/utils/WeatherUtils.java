/*
 * Fetches weather for a category id through a Retrofit GET with the id as a path segment, running
 * the request on an IO thread and passing the result to a WeatherListener on the main thread.
 */
package com.ixvatro.commonbusiness.utils;

import com.ixvatro.commonbusiness.bean.WeatherResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public class WeatherUtils {
    public interface WeatherListener {
        void onWeatherResult(WeatherResult weatherResult);
    }

    interface WeatherApi {
        @GET("http://weather.example:7003/api/local/getWeather/{categoryId}")
        Observable<WeatherResult> getWeather(@Path("categoryId") String categoryId);
    }

    /**
     * A null listener still triggers the request; the result is then discarded.
     */
    public static void getWeatherData(String categoryId, final WeatherListener listener) {
        WeatherApi attentionApi = Api.getDefault(WeatherApi.class);
        attentionApi.getWeather(categoryId).compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<WeatherResult>() {
                    @Override
                    public void onNext(WeatherResult weatherResult) {
                        if (listener != null) {
                            listener.onWeatherResult(weatherResult);
                        }
                    }

                    // Failures end here, so the listener gets no call and callers see nothing on
                    // error.
                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }
}
