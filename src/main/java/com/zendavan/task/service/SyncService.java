/*
 * Pulls a batch of server-side change operations for the saved phone and device, and replays them
 * into four local tables: tracks, track points, interest points and ZenvoNor pictures. It then
 * acknowledges the batch to the server and reports the outcome on EventBus. startSync runs it at
 * once and scheduleSync runs it after a delay. onHandleIntent sends the saved operation-sequence
 * offset, parses the protobuf reply and applies each operation list in a fixed order. Tracks come
 * before track points, and tracks and interest points come before pictures, because the later
 * tables look up local rows written by the earlier ones. The offset in AppPreferences is advanced
 * only after the server accepts the acknowledgement, so a failed run is replayed from the old
 * offset next time.
 */
package com.zendavan.task.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zendavan.commonlib.bean.Author;
import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.task.bean.SynchronizeByProtobufBean;
import com.zendavan.task.bean.SynchronizeSuccessByMachineCodeBean;
import com.zendavan.task.proto.AsyncProtoBean;

import app.network.RetrofitClient;
import app.network.BaseService;
import app.helper.StreamUtils;
import app.helper.TimeUtils;
import app.helper.JsonUtils;
import app.helper.LogUtil;
import app.helper.NetworkUtils;
import app.helper.AppPreferences;
import app.helper.DeviceUtils;
import app.database.InterestPointQuery;
import app.database.ZenvoNorStore;
import app.database.TrackRepository;
import app.database.TrackPointRepository;
import app.core.task.api.ApiService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

/**
 * As an IntentService, queued start requests are handled one after another on a single worker
 * thread. This lets onHandleIntent make blocking network and database calls, and two sync runs
 * never overlap inside this service.
 */
public class SyncService extends IntentService {

    private static final String TAG = "SyncService";

    /**
     * The name passed to the superclass is used for the worker thread that runs onHandleIntent.
     */
    public SyncService() {
        super("SyncService");
    }

    /**
     * Builds an explicit intent for this service. Both startSync and scheduleSync go through here,
     * so the alarm's PendingIntent carries the same intent that a direct start would.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SyncService.class);
    }

    /**
     * Starts a run at once. The application context is used so that no Activity or other
     * short-lived context is held by the start request.
     */
    public static void startSync(Context context) {
        Intent intent = SyncService.createIntent(context.getApplicationContext());
        context.getApplicationContext().startService(intent);
    }

    /**
     * Schedules one future run. The fixed request code and identical intent resolve to the same
     * PendingIntent, and AlarmManager replaces an existing alarm for an equal PendingIntent. A
     * later call therefore moves the pending run instead of adding a second one: calling with 60
     * and then 10 leaves one run about 10 seconds out.
     */
    public static void scheduleSync(Context context, int delaySeconds) {
        Intent intent = SyncService.createIntent(context.getApplicationContext());
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(), 13, intent, PendingIntent.FLAG_IMMUTABLE); // flags 0 throw when targeting Android 12+
        // If the system returns no AlarmManager, nothing is scheduled and the method returns
        // without any signal to the caller.
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            // The delay is counted on the elapsed-realtime clock and wakes the device. Example:
            // delaySeconds 60 gives now + 60000 ms. The product is an int, so delaySeconds must
            // stay below 2147484 to avoid overflow.
            // set, not setExact: exact alarms need a permission that targetSdk 31+ apps lack by default
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (delaySeconds * 1000), pendingIntent);
        }
    }

    /**
     * The incoming intent carries no extras and is not read, so every run does the same full sync.
     * Network calls use execute(), which blocks; that is acceptable only because this runs on the
     * IntentService worker thread.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // Result code and message are assigned on every branch before the event at the end is
        // built: 0 means success and 1 means any failure.
        int errcode;
        String errmsg;
        // Without a network, the request is never sent and the run only reports the no-network
        // failure.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // The offset is stored per phone, so switching accounts resumes from that account's
            // own last acknowledged operation-sequence id.
            String phone = AppPreferences.getInstance().getPhone();
            int offset = AppPreferences.getInstance().getOpId(phone);
            // The request pairs the phone with the device's Android ID and the saved offset. The
            // acknowledgement later sends the same phone and Android ID, so both calls refer to
            // the same device.
            SynchronizeByProtobufBean request = SynchronizeByProtobufBean.createRequest(phone, DeviceUtils.getAndroidId(this), offset);
            try {
                // A new ApiService proxy is created for each call. Any IOException thrown here is
                // handled by the catch at the end and reported as a network fault.
                Response<ResponseBody> response = RetrofitClient.getRetrofit().create(ApiService.class).synchronize(BaseService.toRequestBody(request)).execute();
                // When response.body() is null, nothing is applied and the run reports a network
                // fault.
                if (response.body() != null) {
                    // The whole body is read into memory and parsed as protobuf. A malformed body
                    // throws InvalidProtocolBufferException, an IOException subtype, so it also
                    // lands in the network-fault catch and nothing is applied.
                    AsyncProtoBean.async asyncInfo = AsyncProtoBean.async.parseFrom(response.body().bytes());
                    // A non-zero server errcode skips every table and the acknowledgement, and the
                    // server's errmsg is reported. The offset is not advanced.
                    if (asyncInfo.getErrcode() == 0) {
                        //处理轨迹信息表
                        if (asyncInfo.getTrackOperationSequenceListCount() > 0) {
                            for (int i = 0; i < asyncInfo.getTrackOperationSequenceListCount(); i++) {
                                AsyncProtoBean.trackOperationSequenceList trackOperationSequenceList = asyncInfo.getTrackOperationSequenceList(i);
                                if (trackOperationSequenceList != null) {
                                    if (trackOperationSequenceList.getTableType() == 1) {
                                        if (trackOperationSequenceList.getOperationType() == 0) {
                                            AsyncProtoBean.data data = trackOperationSequenceList.getData();
                                            // Rows are matched by the operation's phone and server
                                            // data id. Inserting only when no match exists makes a
                                            // replayed insert harmless: if the last
                                            // acknowledgement failed, the same insert arrives
                                            // again and the existing row is kept instead of
                                            // duplicated.
                                            List<Track> tracks = TrackRepository.getTracksByServerId(trackOperationSequenceList.getPhone(),  trackOperationSequenceList.getDataId());
                                            if (tracks == null || tracks.size() <= 0) {
                                                // Every field is copied straight from the
                                                // operation's data message. The local auto-increment
                                                // id is left for the database to assign.
                                                Track track = new Track();
                                                track.setPhone(data.getPhone());
                                                track.setId(data.getId());
                                                track.setAssociatedId(data.getAssociatedId());
                                                track.setTitle(data.getTitle());
                                                track.setDescription(data.getDescription());
                                                track.setState(data.getState());
                                                track.setStartName(data.getStartName());
                                                track.setStartProvince(data.getStartProvince());
                                                track.setStartCity(data.getStartCity());
                                                track.setEndName(data.getEndName());
                                                track.setEndProvince(data.getEndProvince());
                                                track.setEndCity(data.getEndCity());
                                                track.setDuration(data.getDuration());
                                                track.setDistance(data.getDistance());
                                                track.setSpeed(data.getSpeed());
                                                track.setMaxAltitude(data.getMaxAltitude());
                                                track.setMinAltitude(data.getMinAltitude());
                                                track.setStartLatitude(data.getStartLatitude());
                                                track.setStartLongitude(data.getStartLongitude());
                                                track.setEndLongitude(data.getEndLongitude());
                                                track.setEndLatitude(data.getEndLatitude());
                                                track.setNumber(data.getNumber());
                                                track.setTrackPointListUrl(data.getTrackPointListUrl());
                                                track.setMotionSpeed(data.getMotionSpeed());
                                                track.setMaxSpeed(data.getMaxSpeed());
                                                track.setAveragePace(data.getAveragePace());
                                                track.setTrackPointListNumber(data.getTrackPointListNumber());
                                                track.setClimbSum(data.getClimbSum());
                                                track.setDeclineSum(data.getDeclineSum());
                                                track.setMotionDuration(data.getMotionDuration());
                                                track.setRestTime(data.getRestTime());
                                                track.setCreateTime(data.getCreateTime());
                                                track.setUpdateTime(data.getUpdateTime());
                                                // Author fields are written only when an author
                                                // phone is present. The author's phone, nickname and
                                                // resource URLs are stored as one JSON string in
                                                // authorInfo, and an empty ResourceBean is attached
                                                // when the user has no resource.
                                                if (!TextUtils.isEmpty(data.getAuthorPhone())) {
                                                    track.setAuthor(data.getAuthorPhone());
                                                    AsyncProtoBean.user user = data.getAuthor();
                                                    if (user != null) {
                                                        Author author = new Author();
                                                        author.setPhone(user.getPhone());
                                                        author.setNickname(user.getNickname());
                                                        Author.ResourceBean resourceBean = new Author.ResourceBean();
                                                        AsyncProtoBean.resource resource = user.getResource();
                                                        if (resource != null) {
                                                            resourceBean.setUrl(resource.getUrl());
                                                            resourceBean.setThumbnailUrl(resource.getThumbnailUrl());
                                                        }
                                                        author.setResource(resourceBean);
                                                        track.setAuthorInfo(JsonUtils.toJson(author));
                                                    }
                                                }
                                                TrackRepository.insertTrack(track);
                                            }
                                        } else if (trackOperationSequenceList.getOperationType() == 1) {
                                            AsyncProtoBean.data data = trackOperationSequenceList.getData();
                                            // An update applies only when the row already exists
                                            // locally. If the row is missing, the update is
                                            // dropped rather than turned into an insert. When
                                            // several rows match, only the first one is changed.
                                            List<Track> tracks = TrackRepository.getTracksByServerId(trackOperationSequenceList.getPhone(), trackOperationSequenceList.getDataId());
                                            if (tracks != null && tracks.size() > 0) {
                                                Track track = tracks.get(0);
                                                // The server id is overwritten too, so the row stays
                                                // matchable by the same server id as long as the
                                                // data id and data.getId() agree.
                                                track.setPhone(data.getPhone());
                                                track.setId(data.getId());
                                                track.setAssociatedId(data.getAssociatedId());
                                                track.setTitle(data.getTitle());
                                                track.setDescription(data.getDescription());
                                                track.setState(data.getState());
                                                track.setStartName(data.getStartName());
                                                track.setStartProvince(data.getStartProvince());
                                                track.setStartCity(data.getStartCity());
                                                track.setEndName(data.getEndName());
                                                track.setEndProvince(data.getEndProvince());
                                                track.setEndCity(data.getEndCity());
                                                track.setDuration(data.getDuration());
                                                track.setDistance(data.getDistance());
                                                track.setSpeed(data.getSpeed());
                                                track.setMaxAltitude(data.getMaxAltitude());
                                                track.setMinAltitude(data.getMinAltitude());
                                                track.setStartLatitude(data.getStartLatitude());
                                                track.setStartLongitude(data.getStartLongitude());
                                                track.setEndLongitude(data.getEndLongitude());
                                                track.setEndLatitude(data.getEndLatitude());
                                                track.setNumber(data.getNumber());
                                                track.setTrackPointListUrl(data.getTrackPointListUrl());
                                                track.setMotionSpeed(data.getMotionSpeed());
                                                track.setMaxSpeed(data.getMaxSpeed());
                                                track.setAveragePace(data.getAveragePace());
                                                track.setTrackPointListNumber(data.getTrackPointListNumber());
                                                track.setClimbSum(data.getClimbSum());
                                                track.setDeclineSum(data.getDeclineSum());
                                                track.setMotionDuration(data.getMotionDuration());
                                                track.setRestTime(data.getRestTime());
                                                track.setCreateTime(data.getCreateTime());
                                                track.setUpdateTime(data.getUpdateTime());
                                                // With an empty author phone, the existing author
                                                // and authorInfo values are left as they were rather
                                                // than cleared.
                                                if (!TextUtils.isEmpty(data.getAuthorPhone())) {
                                                    track.setAuthor(data.getAuthorPhone());
                                                    AsyncProtoBean.user user = data.getAuthor();
                                                    if (user != null) {
                                                        Author author = new Author();
                                                        author.setPhone(user.getPhone());
                                                        author.setNickname(user.getNickname());
                                                        Author.ResourceBean resourceBean = new Author.ResourceBean();
                                                        AsyncProtoBean.resource resource = user.getResource();
                                                        if (resource != null) {
                                                            resourceBean.setUrl(resource.getUrl());
                                                            resourceBean.setThumbnailUrl(resource.getThumbnailUrl());
                                                        }
                                                        author.setResource(resourceBean);
                                                        track.setAuthorInfo(JsonUtils.toJson(author));
                                                    }
                                                }
                                                TrackRepository.updateTrack(track);
                                            }
                                        } else {
                                            // A delete removes every row matching the phone and
                                            // data id. With no match, nothing happens.
                                            List<Track> tracks = TrackRepository.getTracksByServerId(trackOperationSequenceList.getPhone(), trackOperationSequenceList.getDataId());
                                            if (tracks != null && tracks.size() > 0) {
                                                TrackRepository.deleteTracks(tracks);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //处理轨迹点表
                        if (asyncInfo.getTrackPointOperationSequenceListCount() > 0) {
                            for (int i = 0; i < asyncInfo.getTrackPointOperationSequenceListCount(); i++) {
                                AsyncProtoBean.trackPointOperationSequenceList trackPointOperationSequenceList = asyncInfo.getTrackPointOperationSequenceList(i);
                                if (trackPointOperationSequenceList != null) {
                                    if (trackPointOperationSequenceList.getTableType() == 3) {
                                        if (trackPointOperationSequenceList.getOperationType() == 0) {
                                            AsyncProtoBean.data data = trackPointOperationSequenceList.getData();
                                            // Track points are matched by server data id alone,
                                            // without the phone filter the other tables use.
                                            List<TrackPoint> trackPoints = TrackPointRepository.getTrackPointsByServerId(trackPointOperationSequenceList.getDataId());
                                            if (trackPoints == null || trackPoints.size() <= 0) {
                                                // The parent track is found by phone and the point's
                                                // track id. If the parent is not stored locally, the
                                                // point is dropped and never inserted.
                                                List<Track> tracks = TrackRepository.getTracksByServerId(trackPointOperationSequenceList.getPhone(), data.getTrackId());
                                                if (tracks != null && tracks.size() > 0) {
                                                    Track track = tracks.get(0);
                                                    TrackPoint trackPoint = new TrackPoint();
                                                    trackPoint.setId(data.getId());
                                                    trackPoint.setTrackId(data.getTrackId());
                                                    // sourceId links the point to the parent track's
                                                    // local auto-increment id, not to its server id.
                                                    trackPoint.setSourceId(track.getAutoincrementId());
                                                    trackPoint.setLongitude(data.getLongitude());
                                                    trackPoint.setLatitude(data.getLatitude());
                                                    trackPoint.setAltitude(data.getAltitude());
                                                    trackPoint.setDistance(data.getDistance());
                                                    trackPoint.setDescription(data.getDescription());
                                                    trackPoint.setState(data.getState());
                                                    trackPoint.setResourceType(data.getResourceType());
                                                    // Each incoming resource becomes a Resource with URL
                                                    // and thumbnail, and the list is stored as a JSON
                                                    // string. A point with no resources still gets a
                                                    // serialized empty list.
                                                    List<Resource> resourceList = new ArrayList<>();
                                                    for (int j = 0; j < data.getResourceListCount(); j++) {
                                                        AsyncProtoBean.resource resource = data.getResourceList(j);
                                                        Resource resource1 = new Resource();
                                                        resource1.setUrl(resource.getUrl());
                                                        resource1.setThumbnailUrl(resource.getThumbnailUrl());
                                                        resourceList.add(resource1);
                                                    }
                                                    trackPoint.setResourceList(JsonUtils.toJson(resourceList));
                                                    trackPoint.setHorizontalAccuracy(data.getHorizontalAccuracy());
                                                    trackPoint.setVerticalAccuracy(data.getVerticalAccuracy());
                                                    trackPoint.setSpeed(data.getSpeed());
                                                    trackPoint.setCourse(data.getCourse());
                                                    trackPoint.setHeading(data.getHeading());
                                                    trackPoint.setCreateTime(data.getCreateTime());
                                                    TrackPointRepository.insertTrackPoint(trackPoint);
                                                }
                                            }
                                        } else if (trackPointOperationSequenceList.getOperationType() == 1) {
                                            // Updates do not touch trackId or sourceId, so an
                                            // existing point keeps its original parent link even
                                            // if the incoming data names another track.
                                            AsyncProtoBean.data data = trackPointOperationSequenceList.getData();
                                            List<TrackPoint> trackPoints = TrackPointRepository.getTrackPointsByServerId(trackPointOperationSequenceList.getDataId());
                                            if (trackPoints != null && trackPoints.size() > 0) {
                                                TrackPoint trackPoint = trackPoints.get(0);
                                                trackPoint.setId(data.getId());
                                                trackPoint.setLongitude(data.getLongitude());
                                                trackPoint.setLatitude(data.getLatitude());
                                                trackPoint.setAltitude(data.getAltitude());
                                                trackPoint.setDistance(data.getDistance());
                                                trackPoint.setDescription(data.getDescription());
                                                trackPoint.setState(data.getState());
                                                trackPoint.setResourceType(data.getResourceType());

                                                //比对
                                                List<Resource> resourceList1 = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
                                                List<Resource> resourceList = new ArrayList<>();
                                                // Merges resources by URL. An incoming entry whose
                                                // URL equals a stored entry's encoded URL keeps the
                                                // stored object; otherwise a new one is built. The
                                                // result follows the incoming order and drops stored
                                                // entries that are no longer listed. Example: stored
                                                // [A, B] and incoming [B, C] give [B (stored), C
                                                // (new)].
                                                for (int j = 0; j < data.getResourceListCount(); j++) {
                                                    AsyncProtoBean.resource resource = data.getResourceList(j);
                                                    boolean isSame = false;
                                                    for (Resource r : resourceList1) {
                                                        if (resource.getUrl().equals(r.getEncodedUrl())) {
                                                            isSame = true;
                                                            resourceList.add(r);
                                                            break;
                                                        }
                                                    }
                                                    if (!isSame) {
                                                        Resource resource1 = new Resource();
                                                        resource1.setUrl(resource.getUrl());
                                                        resource1.setThumbnailUrl(resource.getThumbnailUrl());
                                                        resourceList.add(resource1);
                                                    }
                                                }
                                                // The merged list replaces the stored JSON in full.
                                                trackPoint.setResourceList(JsonUtils.toJson(resourceList));
                                                trackPoint.setHorizontalAccuracy(data.getHorizontalAccuracy());
                                                trackPoint.setVerticalAccuracy(data.getVerticalAccuracy());
                                                trackPoint.setSpeed(data.getSpeed());
                                                trackPoint.setCourse(data.getCourse());
                                                trackPoint.setHeading(data.getHeading());
                                                // createTime is overwritten with the server value on
                                                // every update.
                                                trackPoint.setCreateTime(data.getCreateTime());
                                                TrackPointRepository.updateTrackPoint(trackPoint);
                                            }
                                        } else {
                                            // A delete removes every point with this server data
                                            // id, across all phones, because the lookup has no
                                            // phone filter.
                                            List<TrackPoint> trackPoints = TrackPointRepository.getTrackPointsByServerId(trackPointOperationSequenceList.getDataId());
                                            if (trackPoints != null && trackPoints.size() > 0) {
                                                TrackPointRepository.deleteTrackPoints(trackPoints);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //处理兴趣点表
                        if (asyncInfo.getInterestPointOperationSequenceListCount() > 0) {
                            for (int i = 0; i < asyncInfo.getInterestPointOperationSequenceListCount(); i++) {
                                AsyncProtoBean.interestPointOperationSequenceList interestPointOperationSequenceList = asyncInfo.getInterestPointOperationSequenceList(i);
                                if (interestPointOperationSequenceList != null) {
                                    if (interestPointOperationSequenceList.getTableType() == 0) {
                                        if (interestPointOperationSequenceList.getOperationType() == 0) {
                                            AsyncProtoBean.data data = interestPointOperationSequenceList.getData();
                                            // Matched by phone and server data id. An insert is
                                            // skipped when a row already exists, so a replayed
                                            // batch does not duplicate it.
                                            List<InterestPoint> interestPoints = InterestPointQuery.getInterestPointsByServerId(interestPointOperationSequenceList.getPhone(), interestPointOperationSequenceList.getDataId());
                                            if (interestPoints == null || interestPoints.size() <= 0) {
                                                InterestPoint interestPoint = new InterestPoint();
                                                interestPoint.setPhone(data.getPhone());
                                                interestPoint.setId(data.getId());
                                                interestPoint.setAssociatedId(data.getAssociatedId());
                                                interestPoint.setLatitude(data.getLatitude());
                                                interestPoint.setLongitude(data.getLongitude());
                                                interestPoint.setAltitude(data.getAltitude());
                                                interestPoint.setHorizontalAccuracy(data.getHorizontalAccuracy());
                                                interestPoint.setVerticalAccuracy(data.getVerticalAccuracy());
                                                interestPoint.setSpeed(data.getSpeed());
                                                interestPoint.setCourse(data.getCourse());
                                                interestPoint.setHeading(data.getHeading());
                                                interestPoint.setTitle(data.getTitle());
                                                interestPoint.setType(data.getType());
                                                interestPoint.setAddress(data.getAddress());
                                                interestPoint.setProvince(data.getProvince());
                                                interestPoint.setCity(data.getCity());
                                                interestPoint.setDescription(data.getDescription());
                                                interestPoint.setContactNumber(data.getContactNumber());
                                                interestPoint.setState(data.getState());
                                                interestPoint.setResourceType(data.getResourceType());
                                                // New interest points store their resources as a
                                                // JSON list built from URL and thumbnail.
                                                List<Resource> resourceList = new ArrayList<>();
                                                for (int j = 0; j < data.getResourceListCount(); j++) {
                                                    AsyncProtoBean.resource resource = data.getResourceList(j);
                                                    Resource resource1 = new Resource();
                                                    resource1.setUrl(resource.getUrl());
                                                    resource1.setThumbnailUrl(resource.getThumbnailUrl());
                                                    resourceList.add(resource1);
                                                }
                                                interestPoint.setResourceList(JsonUtils.toJson(resourceList));
                                                interestPoint.setCreateTime(data.getCreateTime());
                                                InterestPointQuery.insertInterestPoint(interestPoint);
                                            }
                                        } else if (interestPointOperationSequenceList.getOperationType() == 1) {
                                            AsyncProtoBean.data data = interestPointOperationSequenceList.getData();
                                            // An update applies only to an existing row, and only
                                            // the first match is changed.
                                            List<InterestPoint> interestPoints = InterestPointQuery.getInterestPointsByServerId(interestPointOperationSequenceList.getPhone(), interestPointOperationSequenceList.getDataId());
                                            if (interestPoints != null && interestPoints.size() > 0) {
                                                InterestPoint interestPoint = interestPoints.get(0);
                                                interestPoint.setPhone(data.getPhone());
                                                interestPoint.setId(data.getId());
                                                interestPoint.setAssociatedId(data.getAssociatedId());
                                                interestPoint.setLatitude(data.getLatitude());
                                                interestPoint.setLongitude(data.getLongitude());
                                                interestPoint.setAltitude(data.getAltitude());
                                                interestPoint.setHorizontalAccuracy(data.getHorizontalAccuracy());
                                                interestPoint.setVerticalAccuracy(data.getVerticalAccuracy());
                                                interestPoint.setSpeed(data.getSpeed());
                                                interestPoint.setCourse(data.getCourse());
                                                interestPoint.setHeading(data.getHeading());
                                                interestPoint.setTitle(data.getTitle());
                                                interestPoint.setType(data.getType());
                                                interestPoint.setAddress(data.getAddress());
                                                interestPoint.setProvince(data.getProvince());
                                                interestPoint.setCity(data.getCity());
                                                interestPoint.setDescription(data.getDescription());
                                                interestPoint.setContactNumber(data.getContactNumber());
                                                interestPoint.setState(data.getState());
                                                interestPoint.setResourceType(data.getResourceType());
                                                // Resources are merged the same way as for track
                                                // points: stored entries whose encoded URL matches
                                                // an incoming URL are kept, new URLs become fresh
                                                // entries, and unlisted stored entries are dropped.
                                                List<Resource> resourceList1 = JsonUtils.fromJsonArray(interestPoint.getResourceList(), Resource[].class);
                                                List<Resource> resourceList = new ArrayList<>();
                                                for (int j = 0; j < data.getResourceListCount(); j++) {
                                                    AsyncProtoBean.resource resource = data.getResourceList(j);
                                                    boolean isSame = false;
                                                    for (Resource r : resourceList1) {
                                                        if (resource.getUrl().equals(r.getEncodedUrl())) {
                                                            isSame = true;
                                                            resourceList.add(r);
                                                            break;
                                                        }
                                                    }
                                                    if (!isSame) {
                                                        Resource resource1 = new Resource();
                                                        resource1.setUrl(resource.getUrl());
                                                        resource1.setThumbnailUrl(resource.getThumbnailUrl());
                                                        resourceList.add(resource1);
                                                    }
                                                }
                                                interestPoint.setResourceList(JsonUtils.toJson(resourceList));
                                                // createTime is replaced with the server value.
                                                interestPoint.setCreateTime(data.getCreateTime());
                                                InterestPointQuery.updateInterestPoint(interestPoint);
                                            }
                                        } else {
                                            // A delete removes all rows matching the phone and
                                            // data id. With no match, nothing happens.
                                            List<InterestPoint> interestPoints = InterestPointQuery.getInterestPointsByServerId(interestPointOperationSequenceList.getPhone(), interestPointOperationSequenceList.getDataId());
                                            if (interestPoints != null && interestPoints.size() > 0) {
                                                InterestPointQuery.deleteInterestPoints(interestPoints);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //处理同区域图片表
                        if (asyncInfo.getZenvoNorOperationSequenceListCount() > 0) {
                            for (int i = 0; i < asyncInfo.getZenvoNorOperationSequenceListCount(); i++) {
                                AsyncProtoBean.zenvoNorOperationSequenceList zenvoNorOperationSequenceList = asyncInfo.getZenvoNorOperationSequenceList(i);
                                if (zenvoNorOperationSequenceList != null) {
                                    if (zenvoNorOperationSequenceList.getTableType() == 2) {
                                        if (zenvoNorOperationSequenceList.getOperationType() == 0) {
                                            AsyncProtoBean.data data = zenvoNorOperationSequenceList.getData();
                                            // Matched by phone and server data id. An insert
                                            // happens only when no row exists.
                                            List<ZenvoNor> locationPictures = ZenvoNorStore.getPicturesByServerId(zenvoNorOperationSequenceList.getPhone(), zenvoNorOperationSequenceList.getDataId());
                                            if (locationPictures == null || locationPictures.size() <= 0) {
                                                ZenvoNor zenvoNor = new ZenvoNor();
                                                zenvoNor.setPhone(data.getPhone());
                                                zenvoNor.setId(data.getId());
                                                zenvoNor.setLongitude(data.getLongitude());
                                                zenvoNor.setLatitude(data.getLatitude());
                                                zenvoNor.setAltitude(data.getAltitude());
                                                zenvoNor.setHorizontalAccuracy(data.getHorizontalAccuracy());
                                                zenvoNor.setVerticalAccuracy(data.getVerticalAccuracy());
                                                zenvoNor.setSpeed(data.getSpeed());
                                                zenvoNor.setCourse(data.getCourse());
                                                zenvoNor.setHeading(data.getHeading());
                                                zenvoNor.setResourceType(data.getResourceType());
                                                // Unlike the other tables, a picture holds a single
                                                // resource, stored as one JSON object rather than a
                                                // list.
                                                AsyncProtoBean.resource resource = data.getResource();
                                                Resource resource1 = new Resource();
                                                resource1.setUrl(resource.getUrl());
                                                resource1.setThumbnailUrl(resource.getThumbnailUrl());
                                                zenvoNor.setResource(JsonUtils.toJson(resource1));
                                                zenvoNor.setProvince(data.getProvince());
                                                zenvoNor.setCity(data.getCity());
                                                zenvoNor.setAddress(data.getAddress());
                                                zenvoNor.setDesc(data.getDesc());
                                                zenvoNor.setState(data.getState());
                                                zenvoNor.setParentId(data.getParentId());
                                                // The state picks the owner table: 1 looks up an
                                                // interest point and 2 looks up a track, both by
                                                // phone and associated id. A missing owner stores
                                                // -1. Any other state leaves sourceId unset.
                                                // Example: state 2 with no local track of that
                                                // associated id gives sourceId -1.
                                                if (data.getState() == 1) {
                                                    List<InterestPoint> interestPoints = InterestPointQuery.getInterestPointsByAssociatedId(zenvoNorOperationSequenceList.getPhone(), data.getAssociatedId());
                                                    if (interestPoints != null && interestPoints.size() > 0) {
                                                        zenvoNor.setSourceId(interestPoints.get(0).getAutoincrementId());
                                                    } else {
                                                        zenvoNor.setSourceId(-1L);
                                                    }
                                                } else if (data.getState() == 2) {
                                                    List<Track> tracks = TrackRepository.getTracksByAssociatedId(zenvoNorOperationSequenceList.getPhone(), data.getAssociatedId());
                                                    if (tracks != null && tracks.size() > 0) {
                                                        zenvoNor.setSourceId(tracks.get(0).getAutoincrementId());
                                                    } else {
                                                        zenvoNor.setSourceId(-1L);
                                                    }
                                                }
                                                zenvoNor.setAssociatedId(data.getAssociatedId());
                                                zenvoNor.setTitle(data.getTitle());
                                                zenvoNor.setCreateTime(data.getCreateTime());
                                                // Create and take times are stored both raw and as
                                                // strings formatted by TimeUtils.formatDateZh, so
                                                // readers can show the formatted text without
                                                // converting it again.
                                                zenvoNor.setCreateTimeFormat(TimeUtils.formatDateZh(data.getCreateTime()));
                                                zenvoNor.setUpdateTime(data.getUpdateTime());
                                                zenvoNor.setTakeTime(data.getTakeTime());
                                                zenvoNor.setTakeTimeFormat(TimeUtils.formatDateZh(data.getTakeTime()));
                                                zenvoNor.setExif(data.getExif());
                                                ZenvoNorStore.insertPicture(zenvoNor);
                                            }
                                        } else if (zenvoNorOperationSequenceList.getOperationType() == 1) {
                                            AsyncProtoBean.data data = zenvoNorOperationSequenceList.getData();
                                            // An update applies only to an existing row, and only
                                            // the first match is changed.
                                            List<ZenvoNor> locationPictures = ZenvoNorStore.getPicturesByServerId(zenvoNorOperationSequenceList.getPhone(), zenvoNorOperationSequenceList.getDataId());
                                            if (locationPictures != null && locationPictures.size() > 0) {
                                                ZenvoNor zenvoNor = locationPictures.get(0);
                                                zenvoNor.setPhone(data.getPhone());
                                                zenvoNor.setId(data.getId());
                                                zenvoNor.setLongitude(data.getLongitude());
                                                zenvoNor.setLatitude(data.getLatitude());
                                                zenvoNor.setAltitude(data.getAltitude());
                                                zenvoNor.setHorizontalAccuracy(data.getHorizontalAccuracy());
                                                zenvoNor.setVerticalAccuracy(data.getVerticalAccuracy());
                                                zenvoNor.setSpeed(data.getSpeed());
                                                zenvoNor.setCourse(data.getCourse());
                                                zenvoNor.setHeading(data.getHeading());
                                                // The update path never calls setResource, so a
                                                // picture keeps the resource JSON written when it
                                                // was inserted.
                                                zenvoNor.setResourceType(data.getResourceType());
                                                zenvoNor.setProvince(data.getProvince());
                                                zenvoNor.setCity(data.getCity());
                                                zenvoNor.setAddress(data.getAddress());
                                                zenvoNor.setDesc(data.getDesc());
                                                zenvoNor.setState(data.getState());
                                                zenvoNor.setParentId(data.getParentId());
                                                // sourceId is resolved again on each update. State 1
                                                // or 2 can relink the picture or set -1; any other
                                                // state keeps the old sourceId.
                                                if (data.getState() == 1) {
                                                    List<InterestPoint> interestPoints = InterestPointQuery.getInterestPointsByAssociatedId(zenvoNorOperationSequenceList.getPhone(), data.getAssociatedId());
                                                    if (interestPoints != null && interestPoints.size() > 0) {
                                                        zenvoNor.setSourceId(interestPoints.get(0).getAutoincrementId());
                                                    } else {
                                                        zenvoNor.setSourceId(-1L);
                                                    }
                                                } else if (data.getState() == 2) {
                                                    List<Track> tracks = TrackRepository.getTracksByAssociatedId(zenvoNorOperationSequenceList.getPhone(), data.getAssociatedId());
                                                    if (tracks != null && tracks.size() > 0) {
                                                        zenvoNor.setSourceId(tracks.get(0).getAutoincrementId());
                                                    } else {
                                                        zenvoNor.setSourceId(-1L);
                                                    }
                                                }
                                                zenvoNor.setAssociatedId(data.getAssociatedId());
                                                zenvoNor.setTitle(data.getTitle());
                                                // Both raw times and their formatted strings are
                                                // rewritten together so that they stay consistent.
                                                zenvoNor.setCreateTime(data.getCreateTime());
                                                zenvoNor.setCreateTimeFormat(TimeUtils.formatDateZh(data.getCreateTime()));
                                                zenvoNor.setUpdateTime(data.getUpdateTime());
                                                zenvoNor.setTakeTime(data.getTakeTime());
                                                zenvoNor.setTakeTimeFormat(TimeUtils.formatDateZh(data.getTakeTime()));
                                                zenvoNor.setExif(data.getExif());
                                                ZenvoNorStore.updatePicture(zenvoNor);
                                            }
                                        } else {
                                            // A delete removes all pictures matching the phone and
                                            // data id. With no match, nothing happens.
                                            List<ZenvoNor> locationPictures = ZenvoNorStore.getPicturesByServerId(zenvoNorOperationSequenceList.getPhone(), zenvoNorOperationSequenceList.getDataId());
                                            if (locationPictures != null && locationPictures.size() > 0) {
                                                ZenvoNorStore.deletePictures(locationPictures);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //同步成功反馈给服务器
                        SynchronizeSuccessByMachineCodeBean bean = SynchronizeSuccessByMachineCodeBean.createRequest(phone, DeviceUtils.getAndroidId(this), asyncInfo.getNewestOperationSequenceId());
                        Response<ResponseBody> response2 = RetrofitClient.getRetrofit().create(ApiService.class).synchronizeSuccess(BaseService.toRequestBody(bean)).execute();
                        if (response2.body() != null) {
                            // The body string can be read only once, so the same string is logged
                            // and then passed through StreamUtils.decode before it is parsed as a
                            // BaseResponse.
                            String bodyStr = response2.body().string();
                            LogUtil.log(bodyStr);
                            BaseResponse baseResponse = JsonUtils.fromJson(StreamUtils.decode(bodyStr), BaseResponse.class);
                            // A rejected acknowledgement reports the server's message. The local
                            // changes already made stay, but the offset is not advanced, so the
                            // batch will be offered again.
                            if (baseResponse.getErrcode() != 0) {
                                errcode = 1;
                                errmsg = baseResponse.getErrmsg();
                            } else {
                                errcode = 0;
                                errmsg = "无网络";
                            }
                        } else {
                            // A missing acknowledgement body counts as a network fault, and the
                            // offset is left unchanged.
                            errcode = 1;
                            errmsg = "网络故障";
                        }
                        // The new offset is saved only when the acknowledgement succeeded, and it
                        // is keyed by the same phone used for the request.
                        if (errcode == 0) {
                            //保存新的operationSequenceId
                            AppPreferences.getInstance().setOpId(phone, asyncInfo.getNewestOperationSequenceId());
                        }
                    } else {
                        // The server reported an error in the sync reply itself, so nothing was
                        // applied or acknowledged.
                        errcode = 1;
                        errmsg = asyncInfo.getErrmsg();
                    }
                } else {
                    errcode = 1;
                    errmsg = "网络故障";
                }
            } catch (IOException e) {
                e.printStackTrace();
                errcode = 1;
                errmsg = "网络故障";
            }
        } else {
            // This is the only branch that skips the server entirely.
            errcode = 1;
            errmsg = "无网络";
        }
        //发送消息
        EventMessage eventMessage = new EventMessage();
        if (errcode == 0) {
            eventMessage.setType(EventMessage.SYNC_MESSAGE);
            eventMessage.setErrcode(0);
            eventMessage.setErrmsg("同步成功");
        } else {
            eventMessage.setType(EventMessage.SYNC_MESSAGE);
            eventMessage.setErrcode(1);
            eventMessage.setErrmsg(errmsg);
        }
        // EventBus delivers on this worker thread by default, so subscribers that update views
        // must request main-thread delivery.
        EventBus.getDefault().post(eventMessage);
    }
}
