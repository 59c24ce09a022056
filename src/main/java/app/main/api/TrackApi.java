package app.main.api;

import com.zendavan.main.response.WeatherResponse;

import e.a.z;

import g.d0;

import k.z.o;

public interface TrackApi {
    /**
     * Posts a ready-built body to /track/api and reads the reply as a WeatherResponse.
     * WeatherRemoteImpl uses this for its weather query.
     */
    @o("/track/api")
    z<WeatherResponse> uploadTrack(@k.z.a_2 d0 weatherBody);
}
