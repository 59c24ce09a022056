/*
 * Fetches the marked points of one server-side track and mirrors them into the local track-point
 * table, then notifies listeners over EventBus. A caller uses start with the server track id and
 * the local track id. The intent is queued on the IntentService worker thread, where
 * onHandleIntent checks the network and the extras, sends the request synchronously through
 * Retrofit and parses the decoded body. Each returned point is matched to a local row by its
 * server id: a match is overwritten and saved with updateTrackPoint, and a point with no match
 * becomes a new row through insertTrackPoint. A TRACK_POINT_MESSAGE event is posted only when the
 * server answers with errcode 0.
 */
package com.zendavan.task.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.task.bean.GetMarkedTrackPointListBean;
import com.zendavan.task.response.GetMarkedTrackPointListResponse;

import app.helper.AppPreferences;
import app.helper.DeviceUtils;
import app.helper.JsonUtils;
import app.helper.NetworkUtils;
import app.helper.StreamUtils;
import app.network.ApiConfig;
import app.network.BaseService;
import app.database.TrackPointRepository;
import app.core.task.api.ApiService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @anchor 从服务器上获取最新的标注点列表
 **/

public class GetMarkedTrackPointListService extends IntentService {

    /**
     * createIntent writes these keys and onHandleIntent reads them, so both sides must keep using
     * the same strings or the values are lost.
     */
    private static final String TRACK_ID_EXTRA = "track.id";
    private static final String LOCAL_TRACK_ID_EXTRA = "local.track.id";

    /**
     * The system creates the service through this no-argument constructor; the name passed to
     * super names the worker thread that runs onHandleIntent.
     */
    public GetMarkedTrackPointListService() {
        super("GetMarkedTrackPointListService");
    }

    private static Intent createIntent(Context context, int trackId, Long localTrackId) {
        Intent intent = new Intent(context, GetMarkedTrackPointListService.class);
        intent.putExtra(TRACK_ID_EXTRA, trackId);
        intent.putExtra(LOCAL_TRACK_ID_EXTRA, localTrackId);
        return intent;
    }

    /**
     * Both the intent and startService use the application context, so the queued work keeps no
     * reference to the calling Activity. Each call queues one more fetch, and queued fetches run
     * one after another, never in parallel.
     */
    public static void start(Context context, int trackId, Long localTrackId) {
        Intent intent = createIntent(context.getApplicationContext(), trackId, localTrackId);
        context.getApplicationContext().startService(intent);
    }

    /**
     * Runs on the service's single worker thread, which is why the blocking execute call below is
     * allowed here.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // Without a network the intent is dropped: nothing is retried and no event is posted.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        if (intent == null) {
            return;
        }
        // A missing track id reads as -1 and is rejected by the check below, as is 0, so only
        // positive server ids are requested. localTrackId defaults to -1 when absent and is used
        // only for newly inserted rows.
        int trackId = intent.getIntExtra(TRACK_ID_EXTRA,-1);
        Long localTrackId = intent.getLongExtra(LOCAL_TRACK_ID_EXTRA,-1);
        if (trackId <= 0) {
            return;
        }
        GetMarkedTrackPointListBean getMarkedTrackPointListBean = GetMarkedTrackPointListBean.createRequest(AppPreferences.getInstance().getPhone(), trackId);
        // A new client is built for every intent, with a 60-second read timeout, a 10-second
        // connect timeout and an interceptor that adds the clientPlatform and versionCode headers
        // to each request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("clientPlatform", "1")
                                .addHeader("versionCode", String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance())))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // No converter factory is added, so the call yields a raw ResponseBody that is decoded and
        // parsed by hand below.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiConfig.getBaseUrl())
                .build();
        ApiService observable = retrofit.create(ApiService.class);
        try {
            // execute sends the call synchronously on this thread. A network failure surfaces as
            // the IOException caught at the end of the method.
            retrofit2.Response<ResponseBody> response = observable.getMarkedTrackPointList(BaseService.toRequestBody(getMarkedTrackPointListBean)).execute();
            // An empty body, a reply that parses to null or a nonzero errcode each end the run
            // without touching the database or posting an event.
            if (response.body() != null) {
                GetMarkedTrackPointListResponse getMarkedTrackPointListResponse = JsonUtils.fromJson(StreamUtils.decode(response.body().string()), GetMarkedTrackPointListResponse.class);
                if (getMarkedTrackPointListResponse != null) {
                    if (getMarkedTrackPointListResponse.getErrcode() == 0) {
                        List<GetMarkedTrackPointListResponse.TrackPointListBean> trackPointList = getMarkedTrackPointListResponse.getTrackPointList();
                        // A null or empty list skips the loop but still falls through to the
                        // success event, so listeners get the event even when no row changed.
                        if (trackPointList != null && trackPointList.size() > 0) {
                            for (GetMarkedTrackPointListResponse.TrackPointListBean trackPointListBean : trackPointList) {
                                // One lookup per returned point, keyed by server id. If several
                                // local rows share that id, only the first is updated.
                                List<TrackPoint> localTrackPointList = TrackPointRepository.getTrackPointsByServerId(trackPointListBean.getId());
                                if (localTrackPointList != null && localTrackPointList.size() > 0) {
                                    //更新已存在的标注点数据
                                    TrackPoint trackPoint = localTrackPointList.get(0);
                                    // The update path overwrites the position, measurements,
                                    // description, state, type and time with the server's values,
                                    // but keeps the row's stored trackId and sourceId.
                                    trackPoint.setId(trackPointListBean.getId());
                                    trackPoint.setLongitude(trackPointListBean.getLongitude());
                                    trackPoint.setLatitude(trackPointListBean.getLatitude());
                                    trackPoint.setAltitude(trackPointListBean.getAltitude());
                                    trackPoint.setDistance(trackPointListBean.getDistance());
                                    trackPoint.setDescription(trackPointListBean.getDescription());
                                    trackPoint.setState(trackPointListBean.getState());
                                    trackPoint.setResourceType(trackPointListBean.getResourceType());
                                    // The merged list follows the order of the server list. A
                                    // server URL that equals a stored resource's encoded URL keeps
                                    // that stored Resource object, with its local fields. Any
                                    // other server URL becomes a new Resource holding only the URL
                                    // and thumbnail, and stored resources the server no longer
                                    // lists are dropped. Example: stored A and B with server B and
                                    // C give B (the stored object) then C (new). A null or empty
                                    // server list leaves the point with no resources.
                                    List<Resource> resourceList = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
                                    List<Resource> validResourceList = new ArrayList<>();
                                    List<GetMarkedTrackPointListResponse.TrackPointListBean.ResourceListBean> remoteResourceList = trackPointListBean.getResourceList();
                                    if (remoteResourceList != null && remoteResourceList.size() > 0) {
                                        for (GetMarkedTrackPointListResponse.TrackPointListBean.ResourceListBean remoteResource : remoteResourceList) {
                                            boolean isValid = false;
                                            for (Resource resource : resourceList) {
                                                if (remoteResource.getUrl().equals(resource.getEncodedUrl())) {
                                                    validResourceList.add(resource);
                                                    isValid = true;
                                                    break;
                                                }
                                            }
                                            if (!isValid) {
                                                Resource resource = new Resource();
                                                resource.setUrl(remoteResource.getUrl());
                                                resource.setThumbnailUrl(remoteResource.getThumbnailUrl());
                                                validResourceList.add(resource);
                                            }
                                        }
                                    }
                                    trackPoint.setResourceList(JsonUtils.toJson(validResourceList));
                                    trackPoint.setHorizontalAccuracy(trackPointListBean.getHorizontalAccuracy());
                                    trackPoint.setVerticalAccuracy(trackPointListBean.getVerticalAccuracy());
                                    trackPoint.setSpeed(trackPointListBean.getSpeed());
                                    trackPoint.setCourse(trackPointListBean.getCourse());
                                    trackPoint.setHeading(trackPointListBean.getHeading());
                                    trackPoint.setCreateTime(trackPointListBean.getCreateTime());
                                    TrackPointRepository.updateTrackPoint(trackPoint);
                                } else {
                                    //将服务器上标注点数据记录更新到本地数据库
                                    TrackPoint localTrackPoint = new TrackPoint();
                                    localTrackPoint.setId(trackPointListBean.getId());
                                    localTrackPoint.setTrackId(trackPointListBean.getTrackId());
                                    // Only inserted rows receive the local track id as sourceId,
                                    // linking the server's point to the local track given to
                                    // start.
                                    localTrackPoint.setSourceId(localTrackId);
                                    localTrackPoint.setLongitude(trackPointListBean.getLongitude());
                                    localTrackPoint.setLatitude(trackPointListBean.getLatitude());
                                    localTrackPoint.setAltitude(trackPointListBean.getAltitude());
                                    localTrackPoint.setDistance(trackPointListBean.getDistance());
                                    localTrackPoint.setDescription(trackPointListBean.getDescription());
                                    localTrackPoint.setState(trackPointListBean.getState());
                                    localTrackPoint.setResourceType(trackPointListBean.getResourceType());
                                    // A new row has no stored resources to reuse, so every server
                                    // resource is copied with just its URL and thumbnail.
                                    List<Resource> resourceList = new ArrayList<>();
                                    List<GetMarkedTrackPointListResponse.TrackPointListBean.ResourceListBean> remoteResourceList = trackPointListBean.getResourceList();
                                    if (remoteResourceList != null && remoteResourceList.size() > 0) {
                                        for (GetMarkedTrackPointListResponse.TrackPointListBean.ResourceListBean remoteResource : remoteResourceList) {
                                            Resource resource = new Resource();
                                            resource.setUrl(remoteResource.getUrl());
                                            resource.setThumbnailUrl(remoteResource.getThumbnailUrl());
                                            resourceList.add(resource);
                                        }
                                    }
                                    localTrackPoint.setResourceList(JsonUtils.toJson(resourceList));
                                    localTrackPoint.setHorizontalAccuracy(trackPointListBean.getHorizontalAccuracy());
                                    localTrackPoint.setVerticalAccuracy(trackPointListBean.getVerticalAccuracy());
                                    localTrackPoint.setSpeed(trackPointListBean.getSpeed());
                                    localTrackPoint.setCourse(trackPointListBean.getCourse());
                                    localTrackPoint.setHeading(trackPointListBean.getHeading());
                                    localTrackPoint.setCreateTime(trackPointListBean.getCreateTime());
                                    // New rows go through insertTrackPoint, and existing rows go
                                    // through updateTrackPoint.
                                    TrackPointRepository.insertTrackPoint(localTrackPoint);
                                }
                            }
                        }
                        // Posted once per successful fetch, after every insert and update call for
                        // the batch has been made.
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.setType(EventMessage.TRACK_POINT_MESSAGE);
                        eventMessage.setErrcode(0);
                        eventMessage.setErrmsg(getMarkedTrackPointListResponse.getErrmsg());
                        EventBus.getDefault().post(eventMessage);
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is caught, and it is only logged. No failure event is posted, so
            // listeners hear nothing when the request fails.
            e.printStackTrace();
        }
    }
}
