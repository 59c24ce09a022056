/*
 * Declares one Retrofit POST to /track/api that sends a prepared body and maps the reply to
 * WeatherResponse.
 */
package app.main.api;

import com.zendavan.main.response.WeatherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackApi {
    @POST("/track/api")
    Observable<WeatherResponse> uploadTrack(@Body RequestBody weatherBody);
}
