package com.zendavan.task.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.Config;
import com.zendavan.task.bean.AddEventListBean;
import com.zendavan.task.bean.AddTrackPointTextList;
import com.zendavan.task.bean.BatchAddLocationBean;

import app.map.geo.RecordPolylineSimplifier;
import app.helper.AppPreferences;
import app.helper.DeviceUtils;
import app.helper.JsonUtils;
import app.helper.LogUtil;
import app.helper.NetworkUtils;
import app.helper.StreamUtils;
import app.sync.model.AssociatedRecord;
import app.sync.model.LocationHistory;
import app.sync.model.LocationRecord;
import app.sync.model.LocationRecord2;
import app.network.ApiConfig;
import app.network.BaseService;
import app.database.LiveLocationPointQuery;
import app.database.LocationPointStore;
import app.database.TrackEventRepository;
import app.database.TrackPointTextEventRepository;
import app.core.task.api.ApiService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each start runs one upload pass in this order: location history together with live points, then
 * track events, then track point texts. It ends by re-arming its own alarm from the stored config.
 * IntentService handles starts one at a time on a worker thread, so passes never overlap.
 */
public class AddLocationService extends IntentService {
    public AddLocationService() {
        super("AddLocationService");
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AddLocationService.class);
        return intent;
    }

    /**
     * delayTime is in seconds, so 300 fires 300000 ms after the current elapsed realtime. That
     * clock counts deep sleep, and the alarm wakes the device. Request code 11 with the same
     * intent gives the same PendingIntent, so each call replaces the pending alarm instead of
     * adding another.
     */
    public static void scheduleAlarm(Context context, int delayTime) {
        Intent intent = createIntent(context.getApplicationContext());
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(),
                11, intent, PendingIntent.FLAG_IMMUTABLE); // flags 0 throw when targeting Android 12+
        final AlarmManager alarmManager = (AlarmManager) context.getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // set, not setExact: exact alarms need a permission that targetSdk 31+ apps lack by default
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delayTime * 1000, pendingIntent);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // Without a network nothing is read or sent, but the alarm at the end is still re-armed.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            List<LocationHistory> historyList = LocationPointStore.getOldestLocationPoints();
            if (historyList != null && historyList.size() > 0) {

                // Leading rows with an empty phone are skipped; if every row has one, the history
                // upload is skipped for this pass. The events and texts below still run.
                int start = 0;
                while (start < historyList.size() - 1 && TextUtils.isEmpty(historyList.get(start).getPhone())) {
                    start++;
                }
                String phone = historyList.get(start).getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    long maxId = historyList.get(start).getAutoincrementId();
                    List<BatchAddLocationBean.LocationListBean> historyLocationPointList = new ArrayList<>();

                    for (LocationHistory history : historyList.subList(start, historyList.size())) {
                        if (phone.equals(history.getPhone())) {
                            BatchAddLocationBean.LocationListBean locationListBean = new BatchAddLocationBean.LocationListBean(history.getCreateTime(), history.getLatitude(), history.getLongitude(), history.getAltitude(), history.getAccuracy(), history.getBearing(), history.getSpeed(), history.getAddress());
                            historyLocationPointList.add(locationListBean);
                            // maxId is the largest id in the run, so ids 4, 9, 7 give 9. It bounds
                            // the deletion after a successful upload.
                            if (history.getAutoincrementId() > maxId) {
                                maxId = history.getAutoincrementId();
                            }
                        } else {
                            // Stops at the first row with another phone, so the batch and maxId
                            // cover one contiguous run. Later rows wait for a later pass.
                            break;
                        }
                    }

                    List<LocationRecord> locationRecordList = LiveLocationPointQuery.getOldestLiveLocationPoints();
                    long liveTime = 0;
                    boolean haveLiveLocation = false;
                    if (locationRecordList != null && locationRecordList.size() > 0) {
                        // Taken from the last record before simplification, so points the
                        // simplifier drops are still deleted after a successful upload.
                        liveTime = locationRecordList.get(locationRecordList.size() - 1).getAutoincrementId();
                        haveLiveLocation = true;
                    }

                    List<BatchAddLocationBean.LocationListBean> liveLocationPointList = new ArrayList<>();
                    // Thin out longer live tracks before upload
                    if (locationRecordList != null && locationRecordList.size() > 10) {
                        // Lists of 10 or fewer points are sent exactly as recorded.
                        locationRecordList = RecordPolylineSimplifier.simplify(locationRecordList, 5.0);
                    }
                    if (locationRecordList != null && locationRecordList.size() > 0) {
                        for (LocationRecord locationRecord : locationRecordList) {
                            BatchAddLocationBean.LocationListBean locationListBean = new BatchAddLocationBean.LocationListBean(locationRecord.getCreateTime(), locationRecord.getLatitude(), locationRecord.getLongitude(), locationRecord.getAltitude(), locationRecord.getAccuracy(), locationRecord.getBearing(), locationRecord.getSpeed(), locationRecord.getAddress());
                            liveLocationPointList.add(locationListBean);
                        }
                    }
                    final BatchAddLocationBean batchAddLocationBean = BatchAddLocationBean.buildBatchAddLocation(phone, historyLocationPointList, liveLocationPointList);

                    // All three uploads in this service, and the one in
                    // AddOperationSequenceService, build their client with the same values: 60000
                    // and 10000 ms, clientPlatform "1" and versionCode. A change to one belongs in
                    // all of them.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();

                    final OkHttpClient client = builder
                            .readTimeout(60000L, TimeUnit.MILLISECONDS)
                            .connectTimeout(10000L, TimeUnit.MILLISECONDS)

                            .addInterceptor(new Interceptor() {

                                @Override

                                public Response intercept(Chain chain) throws IOException {
                                    return chain.proceed(chain.request().newBuilder().addHeader("clientPlatform", "1")
                                            .addHeader("versionCode", String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance()))).build());

                                }
                            })
                            .build();

                    Retrofit retrofit = new Retrofit.Builder()
                            .client(client)
                            .baseUrl(ApiConfig.getBaseUrl())
                            .build();

                    ApiService service = retrofit.create(ApiService.class);

                    try {
                        retrofit2.Response<ResponseBody> response = service.batchAdd(BaseService.toRequestBody(batchAddLocationBean)).execute();
                        if (response.body() != null) {
                            String responseJson = StreamUtils.decode(response.body().string());
                            BaseResponse baseResponse = JsonUtils.fromJson(responseJson, BaseResponse.class);
                            // Rows are deleted only when the reply parses and errcode is 0. On any
                            // other outcome, including an IOException, they stay and are sent
                            // again on a later pass.
                            if (baseResponse != null && baseResponse.getErrcode() == 0) {
                                LogUtil.logf("AddLocationService msg = %s", baseResponse.getErrmsg());
                                LocationPointStore.deleteLocationPointsUpTo(maxId, phone);

                                if (haveLiveLocation) {
                                    // Live points are deleted only when some were read at the
                                    // start of this pass.
                                    LiveLocationPointQuery.deleteLiveLocationPointsBefore(liveTime, phone);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            List<AssociatedRecord> associatedRecordList = TrackEventRepository.getAllTrackEvents();
            if (associatedRecordList != null && associatedRecordList.size() > 0) {
                List<AddEventListBean.EventListBean> list = new ArrayList<>();
                List<AssociatedRecord> associatedRecordList1 = new ArrayList<>();
                // Unlike the history loop, this loop does not stop at another phone. It collects
                // every record whose phone equals the first record's phone. A null first phone
                // becomes "", and records with a null phone never match that.
                String phone = associatedRecordList.get(0).getPhone();
                if (phone == null) {
                    phone = "";
                }
                for (AssociatedRecord associatedRecord : associatedRecordList) {
                    if (phone.equals(associatedRecord.getPhone())) {
                        list.add(AddEventListBean.EventListBean.create(associatedRecord.getAssociatedId(), associatedRecord.getType(), associatedRecord.getCreateTime()));
                        associatedRecordList1.add(associatedRecord);
                    }
                }

                // Nothing is sent when no record matched.
                if (list.size() > 0) {
                    final AddEventListBean addEventListBean = AddEventListBean.buildAddEventList(phone, list);

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();

                    final OkHttpClient client = builder
                            .readTimeout(60000L, TimeUnit.MILLISECONDS)
                            .connectTimeout(10000L, TimeUnit.MILLISECONDS)

                            .addInterceptor(new Interceptor() {

                                @Override

                                public Response intercept(Chain chain) throws IOException {
                                    return chain.proceed(chain.request().newBuilder().addHeader("clientPlatform", "1")
                                            .addHeader("versionCode", String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance()))).build());

                                }
                            })
                            .build();

                    Retrofit retrofit = new Retrofit.Builder()
                            .client(client)
                            .baseUrl(ApiConfig.getBaseUrl())
                            .build();

                    ApiService service = retrofit.create(ApiService.class);

                    try {
                        retrofit2.Response<ResponseBody> response = service.addEventList(BaseService.toRequestBody(addEventListBean)).execute();
                        if (response.body() != null) {
                            String responseJson = StreamUtils.decode(response.body().string());
                            BaseResponse baseResponse = JsonUtils.fromJson(responseJson, BaseResponse.class);
                            if (baseResponse != null && baseResponse.getErrcode() == 0) {
                                LogUtil.logf("AddLocationService msg = %s", baseResponse.getErrmsg());
                                // Runs only after errcode 0, and receives only the records that
                                // were sent, not every record read.
                                TrackEventRepository.deleteTrackEvents(associatedRecordList1);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Same pattern as the events: every record with the first record's phone goes up in
            // one request.
            List<LocationRecord2> locationRecord2List = TrackPointTextEventRepository.getAllTrackPointTextEvents();
            if (locationRecord2List != null && locationRecord2List.size() > 0) {
                List<AddTrackPointTextList.TrackPointTextListBean> list = new ArrayList<>();
                List<LocationRecord2> locationRecord2List1 = new ArrayList<>();
                String phone = locationRecord2List.get(0).getPhone();
                if (phone == null) {
                    phone = "";
                }
                for (LocationRecord2 locationRecord2 : locationRecord2List) {
                    if (phone.equals(locationRecord2.getPhone())) {
                        list.add(AddTrackPointTextList.TrackPointTextListBean.create(locationRecord2.getAssociatedId(), locationRecord2.getLongitude(), locationRecord2.getLatitude(), locationRecord2.getContent(), locationRecord2.getCreateTime()));
                        locationRecord2List1.add(locationRecord2);
                    }
                }

                if (list.size() > 0) {
                    final AddTrackPointTextList addTrackPointTextList = AddTrackPointTextList.buildAddTrackPointTextList(phone, list);

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();

                    final OkHttpClient client = builder
                            .readTimeout(60000L, TimeUnit.MILLISECONDS)
                            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                            .addInterceptor(new Interceptor() {
                                @Override

                                public Response intercept(Chain chain) throws IOException {
                                    return chain.proceed(chain.request().newBuilder().addHeader("clientPlatform", "1")
                                            .addHeader("versionCode", String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance()))).build());

                                }
                            })
                            .build();

                    Retrofit retrofit = new Retrofit.Builder()
                            .client(client)
                            .baseUrl(ApiConfig.getBaseUrl())
                            .build();

                    ApiService service = retrofit.create(ApiService.class);

                    try {
                        retrofit2.Response<ResponseBody> response = service.addTrackPointTextList(BaseService.toRequestBody(addTrackPointTextList)).execute();
                        if (response.body() != null) {
                            String responseJson = StreamUtils.decode(response.body().string());
                            BaseResponse baseResponse = JsonUtils.fromJson(responseJson, BaseResponse.class);
                            if (baseResponse != null && baseResponse.getErrcode() == 0) {
                                LogUtil.logf("AddLocationService msg = %s", baseResponse.getErrmsg());
                                // Runs only after errcode 0, with just the records that were sent.
                                TrackPointTextEventRepository.deleteTrackPointTextEvents(locationRecord2List1);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Re-arming works as follows. With no config the next pass is in 300 s. With flag 1 it
        // uses the configured interval but at least 10 s, so 3 becomes 10. Any other flag sets no
        // alarm, and passes stop until something starts the service again.
        Config config = AppPreferences.getInstance().getConfig(null);
        if (config == null) {
            scheduleAlarm(this, 300);
        } else if (config.getBatchAddLocationFlag() == 1) {
            if (config.getBatchAddLocationInterval() < 10) {
                scheduleAlarm(this, 10);
            } else {
                scheduleAlarm(this, config.getBatchAddLocationInterval());
            }
        }
    }
}
