/*
 * Drains a local queue of pending sync tasks one at a time, pushing each added, changed or deleted
 * track, track point, interest point or ZenvoNor row to the server over Retrofit. onHandleIntent
 * reads the first pending SyncLog and branches on its table type and operation type. Media files
 * go up first through uploadResource or uploadTrackPoints, then a batch add, update or delete
 * request is sent and the returned server ids are written back into the local stores. A success
 * deletes the task, records a SyncTask in the operation-sequence store and starts
 * AddOperationSequenceService; a failure raises the task's fail count and appends the reason.
 * Unless the queue was empty, each run ends by arming an alarm through scheduleUpload, so the
 * service keeps re-invoking itself.
 */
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
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.task.bean.BatchAddInterestPointBean;
import com.zendavan.task.bean.BatchAddZenvoNorBean;
import com.zendavan.task.bean.BatchAddTrackBean;
import com.zendavan.task.bean.BatchAddTrackPointBean;
import com.zendavan.task.bean.BatchDeleteInterestPointBean;
import com.zendavan.task.bean.BatchDeleteZenvoNorBean;
import com.zendavan.task.bean.BatchDeleteTrackBean;
import com.zendavan.task.bean.BatchDeleteTrackPointBean;
import com.zendavan.task.bean.BatchUpdateInterestPointBean;
import com.zendavan.task.bean.BatchUpdateZenvoNorBean;
import com.zendavan.task.bean.BatchUpdateTrackBean;
import com.zendavan.task.bean.BatchUpdateTrackPointBean;
import com.zendavan.task.bean.GetResourceByMd5Bean;
import com.zendavan.task.response.GetResourceByMd5Response;
import com.zendavan.task.response.IdListResponse;
import com.zendavan.task.response.TrackIdListResponse;
import com.zendavan.task.response.UploadResourceResponse;
import com.zendavan.task.response.UploadTrackPointListResponse;

import app.sync.model.SyncLog;
import app.sync.model.SyncTask;
import app.helper.StreamUtils;
import app.helper.MediaStoreFiles;
import app.helper.JsonUtils;
import app.helper.LogUtil;
import app.helper.NetworkUtils;
import app.helper.StringUtils;
import app.helper.DeviceUtils;
import app.database.InterestPointQuery;
import app.database.ZenvoNorStore;
import app.database.OperationSequenceStore;
import app.database.TrackRepository;
import app.database.TrackPointRepository;
import app.database.UploadTaskRepository;
import app.network.ApiConfig;
import app.network.BaseService;
import app.core.task.api.ApiService;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * IntentService hands each start intent to one background worker thread and processes them one
 * after another, which is why every Retrofit call below uses the blocking execute() directly
 * instead of an asynchronous enqueue, and why two runs never touch the queue at the same time.
 */
public class UploadService extends IntentService {
    /**
     * The string given to the IntentService constructor names its worker thread; it has no effect
     * on behaviour.
     */
    public UploadService() {
        super("UploadService");
    }

    /**
     * The intent carries no action, data or extras, so every intent built here is equal for
     * PendingIntent matching; scheduleUpload relies on that to reuse one PendingIntent across
     * calls.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, UploadService.class);
    }

    /**
     * Starts one run immediately through the application context, so the caller's activity or
     * service is not held by the intent. If a run is already in progress, IntentService queues
     * this intent and handles it after the current one finishes.
     */
    public static void startUploadService(Context context) {
        Intent intent = createIntent(context.getApplicationContext());
        context.getApplicationContext().startService(intent);
    }

    /**
     * Arms a one-shot wake-up alarm on the elapsed-realtime clock, which keeps counting in deep
     * sleep and ignores wall-clock changes. Because request code 14 and the same intent yield the
     * same PendingIntent each time, a new call replaces an alarm still pending instead of adding a
     * second one. The delay is converted with int arithmetic, e.g. 30 seconds becomes 30000 ms;
     * the callers here pass 5, 30 or 300.
     */
    public static void scheduleUpload(Context context, int delaySeconds) {
        Intent intent = createIntent(context.getApplicationContext());
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(),
                14, intent, PendingIntent.FLAG_IMMUTABLE); // flags 0 throw when targeting Android 12+
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().
                getSystemService(ALARM_SERVICE);
        // getSystemService may return null; then no alarm is set and no further run happens until
        // startUploadService is called again.
        if (alarmManager != null) {
            // set, not setExact: exact alarms need a permission that targetSdk 31+ apps lack by default
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delaySeconds * 1000, pendingIntent);
        }
    }

    /**
     * Uploads a track's point-list file as a multipart part named trackPointList, typed as generic
     * octet-stream, and reports the URL the server assigns. The result starts as a success with an
     * empty reason and is switched to failure on three paths: no response body, a body that does
     * not parse, or a non-zero errcode, whose server message then becomes the reason. An
     * IOException from the call or from reading the body is caught and turned into a failure too,
     * so callers never see an exception from here.
     */
    private UploadResult uploadTrackPoints(Retrofit retrofit,File trackPoints,String phone) {
        UploadResult result = new UploadResult();
        result.setSuccess(true);
        result.setFailReason("");
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), trackPoints);
            MultipartBody.Part part = MultipartBody.Part.createFormData("trackPointList", trackPoints.getName(), requestBody);
            // execute() blocks the worker thread until the reply arrives; the client built in
            // onHandleIntent limits connecting to 10 s and each read to 60 s.
            retrofit2.Response<ResponseBody> call = retrofit.create(ApiService.class).uploadTrackPointList(part).execute();
            // Retrofit leaves body() null when the HTTP status is not successful, so a rejected
            // request ends in the same fixed reason string as an unparsable reply.
            if (call.body() != null) {
                // Every reply in this class is passed through StreamUtils.decode before JsonUtils
                // parses it, so the raw body text is not plain JSON as far as this code is
                // concerned.
                String content = StreamUtils.decode(call.body().string());
                UploadTrackPointListResponse uploadResponse = JsonUtils.fromJson(content, UploadTrackPointListResponse.class);
                if (uploadResponse != null) {
                    // errcode 0 is the server's success code in every reply handled here; only
                    // then is a Resource built, holding just the returned URL, so a successful
                    // result from this method always carries a non-null resource.
                    if (uploadResponse.getErrcode() == 0) {
                        Resource resource = new Resource();
                        resource.setUrl(uploadResponse.getUrl());
                        result.setResource(resource);
                    } else {
                        result.setSuccess(false);
                        result.setFailReason(uploadResponse.getErrmsg());
                    }
                } else {
                    // A reply that parses to null and a reply with no body produce the same fixed
                    // reason string, so the log cannot tell them apart.
                    result.setSuccess(false);
                    result.setFailReason("[上传Bin]联网异常");
                }
            } else {
                result.setSuccess(false);
                result.setFailReason("[上传Bin]" + "联网异常");
            }
        } catch (IOException e) {
            // The exception's localized message is appended after a bracketed tag, so the stored
            // reason shows the network-layer cause, for example a timeout message.
            result.setSuccess(false);
            result.setFailReason("[抛出异常]" + e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Makes a media file available on the server and returns its URL and thumbnail URL, uploading
     * only when needed. It first asks getResourceByMd5 whether content with this file's MD5 is
     * already stored for the phone; state 1 means yes, and the stored URLs are reused without
     * sending the file. Otherwise the file is sent through uploadResource. Every failure point on
     * either request, namely missing body, unparsable JSON or non-zero errcode, sets success false
     * with a tagged reason, and IOExceptions are caught the same way.
     */
    private UploadResult uploadResource(Retrofit retrofit, int resourceType, File file, String phone) {
        UploadResult result = new UploadResult();
        result.setSuccess(true);
        result.setFailReason("");
        //1. 获取MD5信息
        GetResourceByMd5Bean getReq=GetResourceByMd5Bean.createRequest(phone, MediaStoreFiles.getFileMd5(file));
        try {
            // BaseService.toRequestBody turns each request bean into the body sent; every lookup
            // and batch request in this class is built through it.
            retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).getResourceByMd5(BaseService.toRequestBody(getReq)).execute();
            if (response.body()!=null){
                String res=StreamUtils.decode(response.body().string());
                GetResourceByMd5Response md5Response=JsonUtils.fromJson(res,GetResourceByMd5Response.class);
                if (md5Response!=null){
                    if (md5Response.getErrcode()==0){
                        // Only state 1 counts as already stored; any other state with errcode 0
                        // falls through to a real upload.
                        if (md5Response.getState()==1){
                            Resource resource=new Resource();
                            resource.setUrl(md5Response.getResource().getUrl());
                            resource.setThumbnailUrl(md5Response.getResource().getThumbnailUrl());
                            result.setResource(resource);
                        }else {
                            // The defaults describe a video: any resourceType other than 1 is sent
                            // as part video with type video/mp4, whatever the file's extension
                            // actually is.
                            String partName="video";
                            String mime="video/mp4";
                            if (resourceType==1){
                                partName="image";
                                // The image subtype is the text after the last dot of the file
                                // name, e.g. photo.jpg gives image/jpg and a.PNG gives image/PNG;
                                // a name with no dot makes lastIndexOf return -1, so substring(0)
                                // takes the whole name, e.g. photo gives image/photo.
                                mime="image/"+file.getName().substring(file.getName().lastIndexOf('.')+1);
                            }

                            RequestBody resourceBody=RequestBody.create(MediaType.parse(mime),file);
                            MultipartBody.Part partImg = MultipartBody.Part.createFormData(partName, file.getName(), resourceBody);
                            retrofit2.Response<ResponseBody> objectResponse = retrofit.create(ApiService.class).uploadResource(partImg).execute();
                            if (objectResponse.body()!=null){
                                String contentImgResource = StreamUtils.decode(objectResponse.body().string());
                                UploadResourceResponse uploadResponse = JsonUtils.fromJson(contentImgResource, UploadResourceResponse.class);
                                if (uploadResponse != null) {
                                    if (uploadResponse.getErrcode() == 0) {
                                        Resource resource = new Resource();
                                        // The upload reply nests a resource object whose URL and
                                        // thumbnail URL are copied into a fresh Resource, the same
                                        // shape the MD5 shortcut returns, so callers need not know
                                        // which path was taken.
                                        resource.setUrl(uploadResponse.getResource().getUrl());
                                        resource.setThumbnailUrl(uploadResponse.getResource().getThumbnailUrl());
                                        result.setResource(resource);
                                    } else {
                                        result.setSuccess(false);
                                        result.setFailReason(uploadResponse.getErrmsg());
                                    }
                                } else {
                                    result.setSuccess(false);
                                    result.setFailReason("[上传资源]联网异常");
                                }
                            }else {
                                result.setSuccess(false);
                                result.setFailReason("[上传资源]联网异常");
                            }
                        }
                    }else {
                        // A non-zero errcode from the MD5 lookup ends the method here with the
                        // server's message; the file is not uploaded in that case.
                        result.setSuccess(false);
                        result.setFailReason(md5Response.getErrmsg());
                    }
                }else {
                    result.setSuccess(false);
                    result.setFailReason("[上传MD5]联网异常");
                }
            }else {
                result.setSuccess(false);
                result.setFailReason("[上传MD5]联网异常");
            }
        }catch (IOException e){
            result.setSuccess(false);
            result.setFailReason("[抛出异常]" + e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Handles at most one queued task per call and then chooses when to run again. The delay
     * drives the whole loop: 5 s after a success so the next task follows quickly, 30 s after a
     * failure so the same task is retried, 300 s with no network, and 0 when the queue is empty,
     * in which case no alarm is set and nothing runs until startUploadService is called again. The
     * intent itself carries no data and is not read.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        int delay = 0;

        // With no connection the queue is not read or changed, so fail counts only grow from real
        // attempts.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Only the first pending task is handled in a run, in the order getPendingUploadTasks
            // returns them; the rest wait for later runs.
            List<SyncLog> list = UploadTaskRepository.getPendingUploadTasks();
            if (list != null && list.size() > 0) {
                SyncLog uploadTask = list.get(0);

                // success starts true and each branch sets it false on any failure; a branch that
                // finds nothing to send leaves it true, and the task is then deleted at the end as
                // if done. failReason collects the server message or a tagged local reason for the
                // failure path.
                boolean success=true;
                String failReason="";
                //公共请求的参数拦截器
                OkHttpClient.Builder builder=new OkHttpClient.Builder();
                OkHttpClient httpClient=builder
                        .readTimeout(60000, TimeUnit.MILLISECONDS)
                        .connectTimeout(10000, TimeUnit.MILLISECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                return chain.proceed(chain.request().newBuilder().addHeader("clientPlatform","1")
                                        .addHeader("versionCode",String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance())))
                                        .build());
                            }
                        }).build();
                // No converter factory is added, so ApiService methods exchange raw RequestBody
                // and ResponseBody values, and every branch decodes and parses replies itself.
                // Retrofit rejects a base URL whose path does not end in a slash, so
                // ApiConfig.getBaseUrl must supply one that does.
                Retrofit retrofit=new Retrofit.Builder().client(httpClient).baseUrl(ApiConfig.getBaseUrl()).build();
                // tableType picks the record kind: 1 tracks, 3 track points, 0 interest points, 2
                // ZenvoNor rows; operationType 0 adds, 1 updates and 2 deletes, matching the
                // batchAdd, batchUpdate and batchDelete calls in each branch. A combination not
                // matched below sends nothing, leaves success true and so deletes the task.
                if (uploadTask.getTableType()==1){
                    if (uploadTask.getOperationType()==0){
                        // 上传
                        List<Track> list1 = TrackRepository.getTracksById(uploadTask.getDataId());
                        if (list1!=null&&list1.size()>0){
                            Track track=list1.get(0);
                            File trackPointsFile=new File(track.getTrackPointListLocalUrl());
                            // The point-list file is part of a track add; if that local file no
                            // longer exists this branch sends nothing, success stays true and the
                            // task is deleted.
                            if (trackPointsFile.exists()){
                                // An empty trackPointListUrl means the file has not been sent yet.
                                // The returned URL is set on this track object only; the code here
                                // writes it to the database through updateTrack after batchAdd
                                // succeeds.
                                if (TextUtils.isEmpty(track.getTrackPointListUrl())){
                                    UploadResult result=uploadTrackPoints(retrofit,trackPointsFile,uploadTask.getPhone());
                                    if (!result.isSuccess()){
                                        success=false;
                                        failReason=result.getFailReason();
                                    }else {
                                        //  记录此轨迹点结果
                                        track.setTrackPointListUrl(result.getResource().getEncodedUrl());
                                    }
                                }
                                //上传轨迹点
                                List<TrackPoint> trackPoints=null;
                                // Points are loaded only if the file step succeeded and getNumber
                                // is positive; with zero, trackPoints stays null and the request
                                // below carries an empty point list.
                                if (success&&track.getNumber()>0){
                                    // Points are fetched by the track's autoincrementId, its local
                                    // key, because the server id does not exist until batchAdd
                                    // succeeds.
                                    trackPoints= TrackPointRepository.getTrackPointsBySource(track.getAutoincrementId());
                                    if (trackPoints!=null&&trackPoints.size()>0){
                                        for (TrackPoint point:trackPoints){
                                            String resourceStr=point.getResourceList();
                                            List<Resource> resourceList1=new ArrayList<>();
                                            // Types 1 and 2 carry media in a JSON array;
                                            // uploadResource treats 1 as an image and any other
                                            // type as a video. Points of other types keep their
                                            // stored resource list untouched.
                                            if (point.getResourceType()==1
                                                    ||point.getResourceType()==2){
                                                // Each entry is sorted in turn: one with an encoded
                                                // URL is kept as is; one whose local file exists is
                                                // uploaded and replaced by a new Resource with the
                                                // local path and returned URLs; one whose local path
                                                // is empty or whose file is gone is dropped.
                                                // Example: [{url A}, {local /x.jpg}, {local
                                                // removed}] becomes [{url A}, {local /x.jpg, url B}]
                                                // after one upload.
                                                List<Resource> resources1= JsonUtils.fromJsonArray(resourceStr, Resource[].class);
                                                boolean hasResource=false;
                                                for (Resource resource1:resources1){
                                                    if (!TextUtils.isEmpty(resource1.getEncodedUrl())){
                                                        resourceList1.add(resource1);
                                                        hasResource=true;
                                                        // continue skips the upload steps below, so media
                                                        // that already reached the server is not sent again
                                                        // when a task is retried.
                                                        continue;
                                                    }
                                                    if (!TextUtils.isEmpty(resource1.getLocalUrl())){
                                                        File file=new File(resource1.getLocalUrl());
                                                        if (file.exists()){
                                                            if (TextUtils.isEmpty(resource1.getEncodedUrl())) {
                                                                UploadResult result = uploadResource(retrofit, point.getResourceType(), file, uploadTask.getPhone());
                                                                // A failed upload marks the whole task failed, but
                                                                // the loop goes on, so later files of this and
                                                                // following points are still sent in this run; their
                                                                // URLs are not saved, because the list is written
                                                                // only while success holds, and the MD5 lookup in
                                                                // uploadResource gives the next run a way to reuse
                                                                // them.
                                                                if (!result.isSuccess()) {
                                                                    success = false;
                                                                    failReason = result.getFailReason();
                                                                } else {
                                                                    //  记录此资源结果
                                                                    Resource resource = new Resource();
                                                                    resource.setLocalUrl(resource1.getLocalUrl());
                                                                    resource.setUrl(result.getResource().getEncodedUrl());
                                                                    resource.setThumbnailUrl(result.getResource().getThumbnailUrl());
                                                                    resourceList1.add(resource);
                                                                }
                                                            }else {
                                                                resourceList1.add(resource1);
                                                            }
                                                            // hasResource is set for every entry whose local
                                                            // file exists, even when its upload failed, and for
                                                            // entries already on the server; a point whose
                                                            // entries all lost their files counts as having no
                                                            // media.
                                                            hasResource=true;
                                                        }
                                                    }
                                                }
                                                if (success){
                                                    // If no entry survived, the point becomes a plain
                                                    // point: resource list [] and type 0, which also
                                                    // keeps it out of this media loop on later runs.
                                                    if (hasResource) {
                                                        point.setResourceList(JsonUtils.toJson(resourceList1));
                                                    }else {
                                                        //轨迹点没有资源,清空资源类型和资源列表
                                                        point.setResourceList("[]");
                                                        point.setResourceType(0);
                                                    }
                                                }
                                            }
                                        }
                                        if (success){
                                            // All points are saved in one call before the track
                                            // request, so uploaded media URLs persist even if
                                            // batchAdd then fails and the task is retried.
                                            TrackPointRepository.updateTrackPoints(trackPoints);
                                        }
                                    }
                                }
                                // The add request goes out only if the point-list file and every
                                // media file were sent; otherwise the task fails and is retried
                                // after 30 s.
                                if (success){
                                    // Each point is copied field by field into the nested request
                                    // bean; the resource list is parsed again from the JSON just
                                    // written, so the server receives exactly the entries now
                                    // stored locally.
                                    List<BatchAddTrackBean.TrackListBean.TrackPointListBean> trackPointList=new ArrayList<>();
                                    if (trackPoints!=null){
                                        for (TrackPoint point:trackPoints){
                                            BatchAddTrackBean.TrackListBean.TrackPointListBean bean=new BatchAddTrackBean.TrackListBean.TrackPointListBean();
                                            bean.setLatitude(point.getLatitude());
                                            bean.setLongitude(point.getLongitude());
                                            bean.setAltitude(point.getAltitude());
                                            bean.setDistance(point.getDistance());
                                            bean.setDescription(StringUtils.nullToEmpty(point.getDescription()));
                                            bean.setState(point.getState());
                                            bean.setResourceType(point.getResourceType());
                                            bean.setResourceList(JsonUtils.fromJsonArray(point.getResourceList(), Resource[].class));
                                            bean.setHorizontalAccuracy(point.getHorizontalAccuracy());
                                            bean.setVerticalAccuracy(point.getVerticalAccuracy());
                                            bean.setSpeed(point.getSpeed());
                                            bean.setHeading(point.getHeading());
                                            bean.setCourse(point.getCourse());
                                            bean.setCreateTime(point.getCreateTime());
                                            trackPointList.add(bean);
                                        }
                                    }
                                    // The request always holds exactly one track, built from the
                                    // local row, with its point list nested inside and the
                                    // uploaded point-list file URL.
                                    List<BatchAddTrackBean.TrackListBean> trackList=new ArrayList<>();
                                    BatchAddTrackBean.TrackListBean bean = new BatchAddTrackBean.TrackListBean();
                                    bean.setAssociatedId(track.getAssociatedId());
                                    bean.setTitle(track.getTitle());
                                    bean.setDescription(StringUtils.nullToEmpty(track.getDescription()));
                                    bean.setState(track.getState());
                                    bean.setStartName(track.getStartName());
                                    bean.setStartProvince(track.getStartProvince());
                                    bean.setStartCity(track.getStartCity());
                                    bean.setEndName(track.getEndName());
                                    bean.setEndProvince(track.getEndProvince());
                                    bean.setEndCity(track.getEndCity());
                                    bean.setDuration(track.getDuration());
                                    bean.setDistance(track.getDistance());
                                    bean.setSpeed(track.getSpeed());
                                    bean.setMaxAltitude(track.getMaxAltitude());
                                    bean.setMinAltitude(track.getMinAltitude());
                                    bean.setStartLongitude(track.getStartLongitude());
                                    bean.setStartLatitude(track.getStartLatitude());
                                    bean.setEndLongitude(track.getEndLongitude());
                                    bean.setEndLatitude(track.getEndLatitude());
                                    bean.setTrackPointListUrl(track.getTrackPointListUrl());
                                    bean.setMotionSpeed(track.getMotionSpeed());
                                    bean.setMaxSpeed(track.getMaxSpeed());
                                    bean.setAveragePace(track.getAveragePace());
                                    bean.setTrackPointListNumber(track.getTrackPointListNumber());
                                    bean.setClimbSum(track.getClimbSum());
                                    bean.setDeclineSum(track.getDeclineSum());
                                    bean.setMotionDuration(track.getMotionDuration());
                                    bean.setRestTime(track.getRestTime());
                                    bean.setCreateTime(track.getCreateTime());
                                    bean.setTrackPointList(trackPointList);
                                    trackList.add(bean);
                                    // The task's phone is passed into every batch request built in
                                    // this class; createRequest wraps it with the one-element
                                    // track list.
                                    BatchAddTrackBean addTrackReq=BatchAddTrackBean.createRequest(uploadTask.getPhone(), trackList);
                                    try {
                                        retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchAdd(BaseService.toRequestBody(addTrackReq)).execute();
                                        if (response.body()!=null){
                                            String res= StreamUtils.decode(response.body().string());
                                            TrackIdListResponse addResponse= JsonUtils.fromJson(res,TrackIdListResponse.class);
                                            // Only a parsed reply with errcode 0 counts as
                                            // success; its errmsg is copied into failReason but is
                                            // not used once success is true.
                                            if (addResponse!=null&&addResponse.getErrcode()==0){
                                                success=true;
                                                failReason=addResponse.getErrmsg();
                                                // The reply has one entry per track sent; entry 0
                                                // matches the single track and holds both its new
                                                // server id and the ids of its points.
                                                TrackIdListResponse.TrackListBean idInfos=addResponse.getTrackList().get(0);
                                                //记录此轨迹结果
                                                track.setId(idInfos.getId());
                                                // Writing the server id back is what later update
                                                // tasks, point adds and ZenvoNor links rely on: they
                                                // treat an id of 0 or less as not yet uploaded.
                                                TrackRepository.updateTrack(track);
                                                //记录轨迹点结果
                                                if (trackPoints!=null){
                                                    // Point ids are assigned by position, so the server
                                                    // must return them in the order the points were
                                                    // sent. Example: points P0, P1, P2 with ids [501,
                                                    // 502, 503] give P0 501, P1 502 and P2 503.
                                                    List<Integer> pointIdList=idInfos.getTrackPointIdList();
                                                    if (pointIdList!=null&&pointIdList.size()>0){
                                                        int j=pointIdList.size();
                                                        for (int i=0;i<j;i++){
                                                            trackPoints.get(i).setId(pointIdList.get(i));
                                                        }
                                                    }
                                                    // Points are saved again so their server ids
                                                    // persist; the point update branch refuses to send
                                                    // anything for a point whose id is still 0 or less.
                                                    TrackPointRepository.updateTrackPoints(trackPoints);
                                                }
                                                //操作序列
                                                SyncTask operationSequence=new SyncTask();
                                                operationSequence.setDataId((long) track.getId());
                                                operationSequence.setOperationType(uploadTask.getOperationType());
                                                operationSequence.setTableType(uploadTask.getTableType());
                                                operationSequence.setPhone(uploadTask.getPhone());
                                                operationSequence.setCreateTime(uploadTask.getCreateTime());
                                                OperationSequenceStore.insertOperationSequence(operationSequence);
                                            }else {
                                                success=false;
                                                if (addResponse!=null){
                                                    failReason=addResponse.getErrmsg();
                                                }else {
                                                    failReason="联网异常";
                                                }
                                            }
                                        } else {
                                            // A non-2xx reply has no body: the upload failed and the task stays queued.
                                            success=false;
                                            failReason="联网异常";
                                        }
                                    }catch (IOException e){
                                        // An IOException from the request or from reading the body
                                        // ends here; the task is kept and retried 30 s later.
                                        failReason="[抛出异常]"+e.getLocalizedMessage();
                                        success=false;
                                    }
                                }
                            }
                        }
                    }else if (uploadTask.getOperationType()==1){
                        // 修改
                        List<Track> list1 = TrackRepository.getTracksById(uploadTask.getDataId());
                        if (list1!=null&&list1.size()>0) {
                            Track track = list1.get(0);
                            // A track without a server id cannot be updated yet; the task fails
                            // with a not-yet-uploaded reason and is retried 30 s later.
                            if (track.getId()<=0){
                                success=false;
                                failReason="数据还没有上传道服务器";
                            }
                            else{
                                // Only the id and the editable title, description, state and start
                                // and end place fields are sent; distance, duration, points and
                                // other statistics are not part of an update.
                                List<BatchUpdateTrackBean.TrackListBean> trackList=new ArrayList<>();
                                BatchUpdateTrackBean.TrackListBean bean=new BatchUpdateTrackBean.TrackListBean();
                                bean.setId(track.getId());
                                bean.setTitle(track.getTitle());
                                bean.setDescription(StringUtils.nullToEmpty(track.getDescription()));
                                bean.setState(track.getState());
                                bean.setStartName(track.getStartName());
                                bean.setStartProvince(track.getStartProvince());
                                bean.setStartCity(track.getStartCity());
                                bean.setEndName(track.getEndName());
                                bean.setEndProvince(track.getEndProvince());
                                bean.setEndCity(track.getEndCity());
                                trackList.add(bean);
                                BatchUpdateTrackBean updateTrackBean=BatchUpdateTrackBean.createRequest(uploadTask.getPhone(), trackList);
                                try {
                                    retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchUpdate(BaseService.toRequestBody(updateTrackBean)).execute();
                                    if (response.body()!=null){
                                        String res=StreamUtils.decode(response.body().string());
                                        IdListResponse updateResponse=JsonUtils.fromJson(res,IdListResponse.class);
                                        if (updateResponse!=null&&updateResponse.getErrcode()==0){
                                            success=true;
                                            failReason=updateResponse.getErrmsg();
                                            //记录此点结果
                                            track.setId(updateResponse.getIdList().get(0));
                                            TrackRepository.updateTrack(track);
                                            //操作序列
                                            SyncTask operationSequence=new SyncTask();
                                            operationSequence.setDataId((long) track.getId());
                                            operationSequence.setOperationType(uploadTask.getOperationType());
                                            operationSequence.setTableType(uploadTask.getTableType());
                                            operationSequence.setPhone(uploadTask.getPhone());
                                            operationSequence.setCreateTime(uploadTask.getCreateTime());
                                            OperationSequenceStore.insertOperationSequence(operationSequence);
                                        }else {
                                            success=false;
                                            if (updateResponse!=null){
                                                failReason=updateResponse.getErrmsg();
                                            }else {
                                                failReason="联网异常";
                                            }
                                        }
                                    } else {
                                        // A non-2xx reply has no body: the upload failed and the task stays queued.
                                        success=false;
                                        failReason="联网异常";
                                    }
                                } catch (IOException e) {
                                    failReason="[抛出异常]"+e.getLocalizedMessage();
                                    success=false;
                                }
                            }
                        }
                    }else if (uploadTask.getOperationType()==2){
                        // 删除
                        if (uploadTask.getDataId()>0) {
                            // Unlike add and update, delete does not load a local row: dataId
                            // itself is sent as the server id, and a value of 0 or less sends
                            // nothing and drops the task as done.
                            List<BatchDeleteTrackBean.TrackListBean> trackList = new ArrayList<>();
                            trackList.add(new BatchDeleteTrackBean.TrackListBean(uploadTask.getDataId()));
                            BatchDeleteTrackBean deleteTrackBean = BatchDeleteTrackBean.createRequest(uploadTask.getPhone(),trackList);
                            try {
                                retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchDelete(BaseService.toRequestBody(deleteTrackBean)).execute();
                                if (response.body()!=null){
                                    String res=StreamUtils.decode(response.body().string());
                                    BaseResponse deleteResponse=JsonUtils.fromJson(res,BaseResponse.class);
                                    if (deleteResponse!=null&&deleteResponse.getErrcode()==0){
                                        success=true;
                                        failReason=deleteResponse.getErrmsg();
                                        //操作序列
                                        SyncTask operationSequence=new SyncTask();
                                        // dataId goes into the sequence unchanged, since a delete
                                        // reply returns no new id.
                                        operationSequence.setDataId(uploadTask.getDataId());
                                        operationSequence.setOperationType(uploadTask.getOperationType());
                                        operationSequence.setTableType(uploadTask.getTableType());
                                        operationSequence.setPhone(uploadTask.getPhone());
                                        operationSequence.setCreateTime(uploadTask.getCreateTime());
                                        OperationSequenceStore.insertOperationSequence(operationSequence);
                                    }else {
                                        success=false;
                                        if (deleteResponse!=null){
                                            failReason=deleteResponse.getErrmsg();
                                        }else {
                                            failReason="联网异常";
                                        }
                                    }
                                } else {
                                    // A non-2xx reply has no body: the upload failed and the task stays queued.
                                    success=false;
                                    failReason="联网异常";
                                }
                            } catch (IOException e) {
                                failReason="[抛出异常]"+e.getLocalizedMessage();
                                success=false;
                            }
                        }
                    }
                }
                else if (uploadTask.getTableType()==3){
                    //上传轨迹点
                    if (uploadTask.getOperationType()==0){
                        //增加
                        List<TrackPoint> list1= TrackPointRepository.getTrackPointsById(uploadTask.getDataId());
                        if (list1!=null&&list1.size()>0){
                            TrackPoint point=list1.get(0);
                            // A point that already has a server id is skipped with success left
                            // true, so a repeated add task is dropped instead of creating a second
                            // copy on the server.
                            if (point.getId()<=0){
                                // The parent track is found by the point's sourceId, the track's
                                // local key; the point can be added only once that track has a
                                // server id to reference.
                                List<Track> trackList=TrackRepository.getTracksById(point.getSourceId());
                                if (trackList!=null&&trackList.size()>0){
                                    Track track=trackList.get(0);
                                    if (track.getId()>0){
                                        // Media is sorted as in the track add branch: entries with
                                        // an encoded URL are kept, existing local files are
                                        // uploaded, and entries without a usable file are dropped.
                                        String resourceStr=point.getResourceList();
                                        List<Resource> resourceList1=new ArrayList<>();
                                        if (point.getResourceType()==1
                                                ||point.getResourceType()==2){
                                            List<Resource> resources1= JsonUtils.fromJsonArray(resourceStr, Resource[].class);
                                            boolean hasResource=false;
                                            for (Resource resource1:resources1){
                                                if (!TextUtils.isEmpty(resource1.getEncodedUrl())){
                                                    resourceList1.add(resource1);
                                                    hasResource=true;
                                                    continue;
                                                }
                                                if (!TextUtils.isEmpty(resource1.getLocalUrl())){
                                                    File file=new File(resource1.getLocalUrl());
                                                    if (file.exists()){
                                                        if (TextUtils.isEmpty(resource1.getEncodedUrl())) {
                                                            UploadResult result = uploadResource(retrofit, point.getResourceType(), file, uploadTask.getPhone());
                                                            if (!result.isSuccess()) {
                                                                success = false;
                                                                failReason = result.getFailReason();
                                                            } else {
                                                                //  记录此资源结果
                                                                Resource resource = new Resource();
                                                                resource.setLocalUrl(resource1.getLocalUrl());
                                                                resource.setUrl(result.getResource().getEncodedUrl());
                                                                resource.setThumbnailUrl(result.getResource().getThumbnailUrl());
                                                                resourceList1.add(resource);
                                                            }
                                                        }else {
                                                            resourceList1.add(resource1);
                                                        }
                                                        hasResource=true;
                                                    }
                                                }
                                            }
                                            // The rewritten list stays on the point object here;
                                            // it reaches the database only through
                                            // updateTrackPoint after batchAdd succeeds.
                                            if (success){
                                                if (hasResource) {
                                                    point.setResourceList(JsonUtils.toJson(resourceList1));
                                                }else {
                                                    //轨迹点没有资源,清空资源类型和资源列表
                                                    point.setResourceList("[]");
                                                    point.setResourceType(0);
                                                }
                                            }
                                        }
                                        if (success){
                                            // One point is sent, tied to its track by the track's
                                            // server id rather than its local key.
                                            List<BatchAddTrackPointBean.TrackPointListBean> trackPointList=new ArrayList<>();
                                            BatchAddTrackPointBean.TrackPointListBean bean=new BatchAddTrackPointBean.TrackPointListBean();
                                            bean.setTrackId(track.getId());
                                            bean.setLongitude(point.getLongitude());
                                            bean.setLatitude(point.getLatitude());
                                            bean.setAltitude(point.getAltitude());
                                            bean.setDistance(point.getDistance());
                                            bean.setDescription(StringUtils.nullToEmpty(point.getDescription()));
                                            bean.setResourceType(point.getResourceType());
                                            bean.setHorizontalAccuracy(point.getHorizontalAccuracy());
                                            bean.setVerticalAccuracy(point.getVerticalAccuracy());
                                            bean.setSpeed(point.getSpeed());
                                            bean.setHeading(point.getHeading());
                                            bean.setCourse(point.getCourse());
                                            bean.setCreateTime(point.getCreateTime());
                                            bean.setResourceList(JsonUtils.fromJsonArray(point.getResourceList(), Resource[].class));
                                            trackPointList.add(bean);
                                            BatchAddTrackPointBean addReq=BatchAddTrackPointBean.createRequest(uploadTask.getPhone(), trackPointList);
                                            try {
                                                retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchAdd(BaseService.toRequestBody(addReq)).execute();
                                                if (response.body()!=null){
                                                    String res=StreamUtils.decode(response.body().string());
                                                    IdListResponse addResponse=JsonUtils.fromJson(res,IdListResponse.class);
                                                    if (addResponse!=null&&addResponse.getErrcode()==0){
                                                        success=true;
                                                        failReason=addResponse.getErrmsg();
                                                        //记录此点结果
                                                        point.setId(addResponse.getIdList().get(0));
                                                        TrackPointRepository.updateTrackPoint(point);
                                                        //操作序列
                                                        SyncTask operationSequence=new SyncTask();
                                                        operationSequence.setDataId((long) point.getId());
                                                        operationSequence.setOperationType(uploadTask.getOperationType());
                                                        operationSequence.setTableType(uploadTask.getTableType());
                                                        operationSequence.setPhone(uploadTask.getPhone());
                                                        operationSequence.setCreateTime(uploadTask.getCreateTime());
                                                        OperationSequenceStore.insertOperationSequence(operationSequence);
                                                    }else {
                                                        success=false;
                                                        if (addResponse!=null){
                                                            failReason=addResponse.getErrmsg();
                                                        }else {
                                                            failReason="联网异常";
                                                        }
                                                    }
                                                } else {
                                                    // A non-2xx reply has no body: the upload failed and the task stays queued.
                                                    success=false;
                                                    failReason="联网异常";
                                                }
                                            }catch (IOException e){
                                                failReason="[抛出异常]"+e.getLocalizedMessage();
                                                success=false;
                                            }
                                        }
                                    }else {
                                        // The task fails and stays queued until the parent track's
                                        // add has assigned its server id; each retry comes 30 s
                                        // later.
                                        success=false;
                                        failReason="轨迹数据还没有上传道服务器";
                                    }
                                }
                            }
                        }
                    }else if (uploadTask.getOperationType()==1){
                        //修改
                        List<TrackPoint> list1= TrackPointRepository.getTrackPointsById(uploadTask.getDataId());
                        if (list1!=null&&list1.size()>0){
                            TrackPoint point=list1.get(0);
                            // A point with no server id cannot be updated; the task fails and
                            // waits for the add to assign one.
                            if (point.getId()<=0){
                                success=false;
                                failReason="数据还没有上传道服务器";
                            }
                            else {
                                // The parent track serves only as a guard here: if its row is
                                // gone, nothing is sent and success stays true, so the task is
                                // dropped.
                                List<Track> trackList=TrackRepository.getTracksById(point.getSourceId());
                                if (trackList!=null&&trackList.size()>0){
                                    Track track=trackList.get(0);
                                    if (point.getResourceType()==1
                                            ||point.getResourceType()==2){
                                        //1. 更新本地
                                        String resourceStr=point.getResourceList();
                                        // Step 1 rewrites the local resource list; step 2 below
                                        // builds the request from that rewritten list.
                                        List<Resource> resources1= JsonUtils.fromJsonArray(resourceStr, Resource[].class);
                                        List<Resource> resourceList1=new ArrayList<>();
                                        boolean hasResource=false;
                                        // This loop checks the local path first: an entry without
                                        // one is kept only if it has an encoded URL; an entry with
                                        // a local path is kept or uploaded only while the file
                                        // still exists. So {local removed, url A} is dropped here,
                                        // whereas the add branches keep it because they check the
                                        // URL first.
                                        for (Resource resource1:resources1){
                                            if (TextUtils.isEmpty(resource1.getLocalUrl())){//没有本地地址
                                                if (!TextUtils.isEmpty(resource1.getEncodedUrl())) {//有了远程地址,不需要再上传
                                                    resourceList1.add(resource1);
                                                }else {
                                                    continue;
                                                }
                                            }else {
                                                File file = new File(resource1.getLocalUrl());
                                                if (file.exists()) {//有本地文件
                                                    if (TextUtils.isEmpty(resource1.getEncodedUrl())) {//没有远程地址
                                                        UploadResult result = uploadResource(retrofit, point.getResourceType(),file,uploadTask.getPhone());
                                                        if (!result.isSuccess()) {
                                                            success = false;
                                                            failReason = result.getFailReason();
                                                        } else {
                                                            //  记录此资源结果
                                                            Resource resource = new Resource();
                                                            resource.setLocalUrl(resource1.getLocalUrl());
                                                            resource.setUrl(result.getResource().getEncodedUrl());
                                                            resource.setThumbnailUrl(result.getResource().getThumbnailUrl());
                                                            resourceList1.add(resource);
                                                        }
                                                    }else {
                                                        resourceList1.add(resource1);
                                                    }
                                                }else {
                                                    continue;
                                                }
                                            }
                                            // hasResource is reached only for entries that were
                                            // kept or attempted, since every dropped case
                                            // continues before this line.
                                            hasResource=true;
                                        }
                                        if (success){
                                            if (hasResource) {
                                                point.setResourceList(JsonUtils.toJson(resourceList1));
                                            }else {
                                                //轨迹点没有资源,清空资源类型和资源列表
                                                point.setResourceList("[]");
                                                point.setResourceType(0);
                                            }
                                        }
                                    }
                                    // Only the id, description, resource type and resource list
                                    // are sent for a point update; coordinates and timing stay as
                                    // first uploaded.
                                    if (success){
                                        //2. 拼装对象
                                        List<BatchUpdateTrackPointBean.TrackPointListBean> pointList=new ArrayList<>();
                                        BatchUpdateTrackPointBean.TrackPointListBean bean=new BatchUpdateTrackPointBean.TrackPointListBean();
                                        bean.setId(point.getId());
                                        bean.setDescription(StringUtils.nullToEmpty(point.getDescription()));
                                        bean.setResourceType(point.getResourceType());
                                        // The list is parsed again from the JSON just written, so
                                        // the request matches what will be stored.
                                        List<Resource> resourcesInner= JsonUtils.fromJsonArray(point.getResourceList(), Resource[].class);
                                            bean.setResourceList(resourcesInner);
                                        pointList.add(bean);
                                        //3. 打包对象
                                        BatchUpdateTrackPointBean updateReq=BatchUpdateTrackPointBean.createRequest(uploadTask.getPhone(), pointList);
                                        //4. 发送请求
                                        try {
                                            retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchUpdate(BaseService.toRequestBody(updateReq)).execute();
                                            if (response.body()!=null){
                                                String  res=StreamUtils.decode(response.body().string());
                                                IdListResponse updateResponse=JsonUtils.fromJson(res,IdListResponse.class);
                                                if (updateResponse!=null&&updateResponse.getErrcode()==0){
                                                    success=true;
                                                    failReason=updateResponse.getErrmsg();
                                                    //记录此点结果
                                                    point.setId(updateResponse.getIdList().get(0));//该接口成功会有再次返回主键
                                                    TrackPointRepository.updateTrackPoint(point);
                                                    //操作序列
                                                    SyncTask operationSequence=new SyncTask();
                                                    operationSequence.setDataId((long) point.getId());
                                                    operationSequence.setOperationType(uploadTask.getOperationType());
                                                    operationSequence.setTableType(uploadTask.getTableType());
                                                    operationSequence.setPhone(uploadTask.getPhone());
                                                    operationSequence.setCreateTime(uploadTask.getCreateTime());
                                                    OperationSequenceStore.insertOperationSequence(operationSequence);

                                                }else {
                                                    success=false;
                                                    if (updateResponse!=null){
                                                        failReason=updateResponse.getErrmsg();
                                                    }else {
                                                        failReason="联网异常";
                                                    }
                                                }
                                            } else {
                                                // A non-2xx reply has no body: the upload failed and the task stays queued.
                                                success=false;
                                                failReason="联网异常";
                                            }
                                        } catch (IOException e) {
                                            failReason="[抛出异常]"+e.getLocalizedMessage();
                                            success=false;
                                        }
                                    }
                                }
                            }
                        }
                    }else if (uploadTask.getOperationType()==2){
                        //删除
                        if (uploadTask.getDataId()>0) {
                            // Point deletes send ids as strings, e.g. dataId 42 becomes ["42"],
                            // and as with other deletes dataId is used as the server id without a
                            // local lookup.
                            List<String> ids = new ArrayList<>();
                            ids.add(String.valueOf(uploadTask.getDataId()));
                            BatchDeleteTrackPointBean deleteTrackPointBean = BatchDeleteTrackPointBean.createRequest(uploadTask.getPhone(), ids);
                            try {
                                retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchDelete(BaseService.toRequestBody(deleteTrackPointBean)).execute();
                                if (response.body()!=null){
                                    String res=StreamUtils.decode(response.body().string());
                                    // The reply is parsed as IdListResponse, which the assignment
                                    // shows is a BaseResponse, and only errcode and errmsg are
                                    // read from it.
                                    BaseResponse deleteResponse= JsonUtils.fromJson(res,IdListResponse.class);
                                    if (deleteResponse!=null&&deleteResponse.getErrcode()==0){
                                        success=true;
                                        failReason=deleteResponse.getErrmsg();
                                        SyncTask operationSequence=new SyncTask();
                                        operationSequence.setDataId(uploadTask.getDataId());
                                        operationSequence.setOperationType(uploadTask.getOperationType());
                                        operationSequence.setTableType(uploadTask.getTableType());
                                        operationSequence.setPhone(uploadTask.getPhone());
                                        operationSequence.setCreateTime(uploadTask.getCreateTime());
                                        OperationSequenceStore.insertOperationSequence(operationSequence);
                                    }else {
                                        success=false;
                                        if (deleteResponse!=null){
                                            failReason=deleteResponse.getErrmsg();
                                        }else {
                                            failReason="联网异常";
                                        }
                                    }
                                } else {
                                    // A non-2xx reply has no body: the upload failed and the task stays queued.
                                    success=false;
                                    failReason="联网异常";
                                }
                            }catch (IOException e){
                                failReason="[抛出异常]"+e.getLocalizedMessage();
                                success=false;
                            }
                        }
                    }
                }

                else if (uploadTask.getTableType()==0){
                    if (uploadTask.getOperationType()==0){
                        // The interest point is loaded by its local key; if it is gone, nothing is
                        // sent and the task is dropped as done.
                        List<InterestPoint> list1 = InterestPointQuery.getInterestPointsById(uploadTask.getDataId());
                        if (list1 != null && list1.size() > 0) {
                            InterestPoint point = list1.get(0);
                            if (point.getResourceType() == 1
                                    || point.getResourceType() == 2) {
                                String resourceStr = point.getResourceList();
                                List<Resource> resources1 = JsonUtils.fromJsonArray(resourceStr, Resource[].class);
                                List<Resource> resourceList1 = new ArrayList<>();
                                boolean  hasResource=false;
                                // For a new interest point only entries with a local path can
                                // survive: one without a path is dropped even if it has a URL, an
                                // existing file is uploaded unless it already has an encoded URL,
                                // and a file that is gone is dropped.
                                for (Resource resource1 : resources1) {
                                    if (TextUtils.isEmpty(resource1.getLocalUrl())){//没有本地地址
                                        continue;
                                    }else {
                                        File file = new File(resource1.getLocalUrl());
                                        if (file.exists()) {//有本地文件
                                            if (TextUtils.isEmpty(resource1.getEncodedUrl())){//没有远程地址
                                                UploadResult result = uploadResource(retrofit, point.getResourceType(), file, uploadTask.getPhone());
                                                if (!result.isSuccess()) {
                                                    success = false;
                                                    failReason = result.getFailReason();
                                                } else {
                                                    //  记录此资源结果
                                                    Resource resource = result.getResource();
                                                    resource.setLocalUrl(resource1.getLocalUrl());
                                                    resourceList1.add(resource);
                                                }
                                            }else {
                                                resourceList1.add(resource1);
                                            }
                                        }else {
                                            continue;
                                        }
                                    }
                                    hasResource=true;
                                }
                                // A media point left with no media is deleted locally and point is
                                // set to null, which skips the request below; success stays true,
                                // so the task is removed as well.
                                if (!hasResource){
                                    InterestPointQuery.deleteInterestPoint(point);
                                    point=null;
                                }else if (success) {
                                    // Only after the uploads worked: the DAO hands this same object to the next run, so a
                                    // list cut short by a failure would read there as a point without media and delete it.
                                    point.setResourceList(JsonUtils.toJson(resourceList1));
                                }
                            }
                            // Both conditions must hold: any failed upload, or a point deleted
                            // above, means nothing is sent.
                            if (success&&point!=null) {
                                List<BatchAddInterestPointBean.InterestPointListBean> interestPointList=new ArrayList<>();
                                BatchAddInterestPointBean.InterestPointListBean bean = new BatchAddInterestPointBean.InterestPointListBean();
                                bean.setAssociatedId(point.getAssociatedId());
                                bean.setLongitude(point.getLongitude());
                                bean.setLatitude(point.getLatitude());
                                bean.setAltitude(point.getAltitude());
                                bean.setHorizontalAccuracy(point.getHorizontalAccuracy());
                                bean.setVerticalAccuracy(point.getVerticalAccuracy());
                                bean.setSpeed(point.getSpeed());
                                bean.setCourse(point.getCourse());
                                bean.setHeading(point.getHeading());
                                bean.setTitle(point.getTitle());
                                bean.setType(point.getType());
                                bean.setAddress(point.getAddress());
                                bean.setProvince(point.getProvince());
                                bean.setCity(point.getCity());
                                bean.setDescription(StringUtils.nullToEmpty(point.getDescription()));
                                bean.setContactNumber(point.getContactNumber());
                                bean.setState(point.getState());
                                bean.setResourceType(point.getResourceType());
                                // The resource list is sent only for types 1 and 2; other types
                                // send an empty list whatever JSON is stored on the row.
                                List<Resource> resourceList =new ArrayList<>();
                                if (point.getResourceType() == 1
                                        || point.getResourceType() == 2){
                                    resourceList=JsonUtils.fromJsonArray(point.getResourceList(), Resource[].class);
                                }
                                bean.setResourceList(resourceList);
                                bean.setCreateTime(point.getCreateTime());
                                interestPointList.add(bean);
                                BatchAddInterestPointBean batchAddInterestPointBean = BatchAddInterestPointBean.buildBatchAddInterestPoint(uploadTask.getPhone(), interestPointList);
                                try {
                                    retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchAdd(BaseService.toRequestBody(batchAddInterestPointBean)).execute();
                                    if (response.body()!=null){
                                        String res=StreamUtils.decode(response.body().string());
                                        IdListResponse addResponse=JsonUtils.fromJson(res,IdListResponse.class);
                                        if (addResponse!=null&&addResponse.getErrcode()==0){
                                            success=true;
                                            failReason=addResponse.getErrmsg();
                                            //记录此点结果
                                            point.setId(addResponse.getIdList().get(0));
                                            // The server id is saved so later update tasks, and
                                            // ZenvoNor adds in state 1 that link to this interest
                                            // point, can reference it.
                                            InterestPointQuery.updateInterestPoint(point);
                                            //操作序列
                                            SyncTask operationSequence=new SyncTask();
                                            operationSequence.setDataId((long) point.getId());
                                            operationSequence.setOperationType(uploadTask.getOperationType());
                                            operationSequence.setTableType(uploadTask.getTableType());
                                            operationSequence.setPhone(uploadTask.getPhone());
                                            operationSequence.setCreateTime(uploadTask.getCreateTime());
                                            OperationSequenceStore.insertOperationSequence(operationSequence);
                                        }else {
                                            success=false;
                                            if (addResponse!=null){
                                                failReason=addResponse.getErrmsg();
                                            }else {
                                                failReason="联网异常";
                                            }
                                        }
                                    } else {
                                        // A non-2xx reply has no body: the upload failed and the task stays queued.
                                        success=false;
                                        failReason="联网异常";
                                    }
                                } catch (IOException e) {
                                    failReason="[抛出异常]"+e.getLocalizedMessage();
                                    success=false;
                                }
                            }
                        }
                    }
                    else if (uploadTask.getOperationType()==1){
                        // 修改
                        List<InterestPoint> list1 = InterestPointQuery.getInterestPointsById(uploadTask.getDataId());
                        // A missing row only logs a message; success stays true, so the update
                        // task is dropped.
                        if (list1 == null || list1.size() <= 0) {
                            LogUtil.log("[兴趣点] 数据已经删除");
                        } else {
                            InterestPoint point = list1.get(0);
                            // Updates need the server id from an earlier add; without it the else
                            // branch below fails the task so it is retried later.
                            if (point.getId()>0) {
                                if (point.getResourceType() == 1
                                        || point.getResourceType() == 2) {
                                    String resourceStr = point.getResourceList();
                                    List<Resource> resources1 = JsonUtils.fromJsonArray(resourceStr, Resource[].class);
                                    List<Resource> resourceList1 = new ArrayList<>();
                                    boolean hasResource=false;
                                    // Unlike the interest point add, an entry with no local path
                                    // is kept when it already has an encoded URL, so media that
                                    // exists only on the server survives an edit.
                                    for (Resource resource1 : resources1) {
                                        if (TextUtils.isEmpty(resource1.getLocalUrl())) {//没有本地地址
                                            if (TextUtils.isEmpty(resource1.getEncodedUrl())){//检查是否有远程地址
                                                continue;
                                            }else {
                                                resourceList1.add(resource1);
                                            }
                                        } else {
                                            File file = new File(resource1.getLocalUrl());
                                            if (file.exists()) {//有本地文件
                                                if (TextUtils.isEmpty(resource1.getEncodedUrl())) {//没有远程地址
                                                    UploadResult result = uploadResource(retrofit, point.getResourceType(),
                                                            file, uploadTask.getPhone());
                                                    if (!result.isSuccess()) {
                                                        success = false;
                                                        failReason = result.getFailReason();
                                                    } else {
                                                        //  记录此资源结果
                                                        Resource resource = result.getResource();
                                                        resource.setLocalUrl(resource1.getLocalUrl());
                                                        resourceList1.add(resource);
                                                    }
                                                }else {
                                                    resourceList1.add(resource1);
                                                }
                                            }else {
                                                continue;
                                            }
                                        }
                                        hasResource=true;
                                    }
                                    // Deleting the local point when no media survives also stops
                                    // the update from being sent, while success stays true and the
                                    // task is dropped.
                                    if (!hasResource){
                                        InterestPointQuery.deleteInterestPoint(point);
                                        point=null;
                                    }else if (success) {
                                        // Only after the uploads worked: the DAO hands this same object to the next run, so a
                                        // list cut short by a failure would read there as a point without media and delete it.
                                        point.setResourceList(JsonUtils.toJson(resourceList1));
                                    }
                                }
                                // Only the id and the editable title, type, address, description,
                                // contact, state and media fields are sent; coordinates, accuracy
                                // and creation time are not changed by an update.
                                if (success&&point!=null) {
                                    List<BatchUpdateInterestPointBean.InterestPointListBean> interestPointList=new ArrayList<>();
                                    BatchUpdateInterestPointBean.InterestPointListBean bean=new BatchUpdateInterestPointBean.InterestPointListBean();
                                    bean.setId(point.getId());
                                    bean.setTitle(point.getTitle());
                                    bean.setType(point.getType());
                                    bean.setAddress(point.getAddress());
                                    bean.setDescription(StringUtils.nullToEmpty(point.getDescription()));
                                    bean.setContactNumber(point.getContactNumber());
                                    bean.setState(point.getState());
                                    bean.setResourceType(point.getResourceType());
                                    List<Resource> resourceList=new ArrayList<>();
                                    if (point.getResourceType() == 1
                                            || point.getResourceType() == 2) {
                                        resourceList=JsonUtils.fromJsonArray(point.getResourceList(), Resource[].class);
                                    }
                                    bean.setResourceList(resourceList);
                                    interestPointList.add(bean);
                                    BatchUpdateInterestPointBean updateInterestPointBean = BatchUpdateInterestPointBean.createRequest(uploadTask.getPhone(), interestPointList);
                                    try {
                                        retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchUpdate(BaseService.toRequestBody(updateInterestPointBean)).execute();
                                        if (response.body()!=null){
                                            String res=StreamUtils.decode(response.body().string());
                                            IdListResponse updateResponse=JsonUtils.fromJson(res,IdListResponse.class);
                                            if (updateResponse!=null&&updateResponse.getErrcode()==0){
                                                success=true;
                                                failReason=updateResponse.getErrmsg();
                                                    //记录此点结果
                                                    point.setId(updateResponse.getIdList().get(0));
                                                    InterestPointQuery.updateInterestPoint(point);
                                                    //操作序列
                                                    SyncTask operationSequence=new SyncTask();
                                                    operationSequence.setDataId((long) point.getId());
                                                    operationSequence.setOperationType(uploadTask.getOperationType());
                                                    operationSequence.setTableType(uploadTask.getTableType());
                                                    operationSequence.setPhone(uploadTask.getPhone());
                                                    operationSequence.setCreateTime(uploadTask.getCreateTime());
                                                    OperationSequenceStore.insertOperationSequence(operationSequence);
                                            }else {
                                                success=false;
                                                if (updateResponse!=null){
                                                    failReason=updateResponse.getErrmsg();
                                                }else {
                                                    failReason="联网异常";
                                                }
                                            }
                                        } else {
                                            // A non-2xx reply has no body: the upload failed and the task stays queued.
                                            success=false;
                                            failReason="联网异常";
                                        }
                                    } catch (IOException e) {
                                        failReason="[抛出异常]"+e.getLocalizedMessage();
                                        success=false;
                                    }
                                }
                            } else {
                                // Same not-yet-uploaded failure as the other update branches; the
                                // task is kept and retried 30 s later.
                                success = false;
                                failReason = "数据还没有上传道服务器";
                            }
                        }
                    }else if (uploadTask.getOperationType()==2){
                        // 删除
                        if (uploadTask.getDataId()>0) {
                            // As with tracks, dataId is sent as the server id without a local
                            // lookup.
                            List<BatchDeleteInterestPointBean.InterestPointListBean> interestPointList = new ArrayList<>();
                            interestPointList.add(new BatchDeleteInterestPointBean.InterestPointListBean(uploadTask.getDataId()));
                            BatchDeleteInterestPointBean batchDeleteInterestPointBean = BatchDeleteInterestPointBean.createRequest(uploadTask.getPhone(), interestPointList);
                            try {
                                retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchDelete(BaseService.toRequestBody(batchDeleteInterestPointBean)).execute();
                                if (response.body()!=null) {
                                    String res = StreamUtils.decode(response.body().string());
                                    BaseResponse deleteResponse = JsonUtils.fromJson(res, BaseResponse.class);
                                    if (deleteResponse != null && deleteResponse.getErrcode() == 0) {
                                        success = true;
                                        failReason = deleteResponse.getErrmsg();
                                        //操作序列
                                        SyncTask operationSequence=new SyncTask();
                                        operationSequence.setDataId(uploadTask.getDataId());
                                        operationSequence.setOperationType(uploadTask.getOperationType());
                                        operationSequence.setTableType(uploadTask.getTableType());
                                        operationSequence.setPhone(uploadTask.getPhone());
                                        operationSequence.setCreateTime(uploadTask.getCreateTime());
                                        OperationSequenceStore.insertOperationSequence(operationSequence);
                                    } else {
                                        success = false;
                                        if (deleteResponse != null) {
                                            failReason = deleteResponse.getErrmsg();
                                        } else {
                                            failReason = "联网异常";
                                        }
                                    }
                                } else {
                                    // A non-2xx reply has no body: the upload failed and the task stays queued.
                                    success=false;
                                    failReason="联网异常";
                                }
                            } catch (IOException e) {
                                failReason="[抛出异常]"+e.getLocalizedMessage();
                                success=false;
                            }
                        }
                    }
                }

                else if (uploadTask.getTableType()==2){
                    //上传照片
                    if (uploadTask.getOperationType()==0){
                        //增加
                        List<ZenvoNor> list1= ZenvoNorStore.getPicturesById(uploadTask.getDataId());
                        if (list1!=null&&list1.size()>0){
                            ZenvoNor picture=list1.get(0);
                            // Each ZenvoNor row stores one Resource as a JSON object, not an
                            // array, so there is at most one file to upload.
                            Resource resourceReq=JsonUtils.fromJson(picture.getResource(),Resource.class);
                            // An encoded URL means the file is already on the server, so the add
                            // request goes out without an upload.
                            if (!TextUtils.isEmpty(resourceReq.getEncodedUrl())){
                                //有远程地址,已上传
                            }else {
                                // With neither a URL nor a local path there is nothing to send:
                                // the loaded rows are deleted locally, picture becomes null and
                                // the task is dropped as done.
                                if (TextUtils.isEmpty(resourceReq.getLocalUrl())){
                                    //没有远程地址,没有本地地址
                                    ZenvoNorStore.deletePictures(list1);
                                    picture=null;
                                }else {
                                    //没有远程地址,有本地地址
                                    File file=new File(resourceReq.getLocalUrl());
                                    if (file.exists()){
                                        if (TextUtils.isEmpty(resourceReq.getEncodedUrl())) {//没有远程地址
                                            // resourceType is passed through, so 1 uploads as an
                                            // image and any other value as a video.
                                            UploadResult result = uploadResource(retrofit, picture.getResourceType(),file,uploadTask.getPhone());
                                            if (!result.isSuccess()) {
                                                success = false;
                                                failReason = result.getFailReason();
                                            } else {
                                                //  记录此资源结果
                                                Resource resource = result.getResource();
                                                resource.setLocalUrl(resourceReq.getLocalUrl());
                                                // The returned resource, with its local path added,
                                                // is serialized back onto the row object; it is
                                                // saved with updatePicture only after batchAdd
                                                // succeeds.
                                                picture.setResource(JsonUtils.toJson(resource));
                                            }
                                        }
                                    }else {
                                        //没有远程地址,有本地地址,但是本地地址指向的图片不存在
                                        ZenvoNorStore.deletePictures(list1);
                                        picture=null;
                                    }
                                }
                            }

                            if (success&&picture!=null){
                                List<BatchAddZenvoNorBean.ZenvoNorListBean> pictureList=new ArrayList<>();
                                BatchAddZenvoNorBean.ZenvoNorListBean bean=new BatchAddZenvoNorBean.ZenvoNorListBean();
                                bean.setLongitude(picture.getLongitude());
                                bean.setLatitude(picture.getLatitude());
                                bean.setAltitude(picture.getAltitude());
                                bean.setHorizontalAccuracy(picture.getHorizontalAccuracy());
                                bean.setVerticalAccuracy(picture.getVerticalAccuracy());
                                bean.setSpeed(picture.getSpeed());
                                bean.setCourse(picture.getCourse());
                                bean.setHeading(picture.getHeading());
                                bean.setResourceType(picture.getResourceType());
                                // The resource is parsed again from the row, so the request
                                // carries the URL just set above.
                                bean.setResource(JsonUtils.fromJson(picture.getResource(), Resource.class));
                                bean.setProvince(picture.getProvince());
                                bean.setCity(picture.getCity());
                                bean.setAddress(picture.getAddress());
                                bean.setDesc(StringUtils.nullToEmpty(picture.getDesc()));
                                bean.setState(picture.getState());
                                // parentId is first copied from the row and then replaced from a
                                // linked record for states 1 and 2.
                                bean.setParentId(picture.getParentId());
                                // State 1 links the row to an interest point and state 2 to a
                                // track, both found by sourceId as a local key, and the parent's
                                // server id is sent. Example: state 2 with sourceId 7, where track
                                // 7 has server id 88, sends parentId 88. If the parent row is
                                // gone, only the request's state becomes 0; the local row keeps
                                // its state.
                                if (picture.getState()==1){
                                    List<InterestPoint> interestPoints=InterestPointQuery.getInterestPointsById(picture.getSourceId());
                                    if (interestPoints!=null&&interestPoints.size()>0){
                                        bean.setParentId(interestPoints.get(0).getId());
                                    }else {
                                        //找不到数据,状态置0
                                        bean.setState(0);
                                    }
                                }else if (picture.getState()==2){
                                    List<Track> tracks=TrackRepository.getTracksById(picture.getSourceId());
                                    if (tracks!=null&&tracks.size()>0){
                                        bean.setParentId(tracks.get(0).getId());
                                    }else {
                                        //找不到数据,状态置0
                                        bean.setState(0);
                                    }
                                }
                                bean.setAssociatedId(picture.getAssociatedId());
                                bean.setCreateTime(picture.getCreateTime());
                                bean.setTakeTime(picture.getTakeTime());
                                bean.setExif(picture.getExif());
                                pictureList.add(bean);
                                BatchAddZenvoNorBean addReq=BatchAddZenvoNorBean.buildBatchAddZenvoNor(uploadTask.getPhone(), pictureList);
                                try {
                                    retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchAdd(BaseService.toRequestBody(addReq)).execute();
                                    if (response.body()!=null){
                                        String res=StreamUtils.decode(response.body().string());
                                        IdListResponse addResponse=JsonUtils.fromJson(res,IdListResponse.class);
                                        if (addResponse!=null&&addResponse.getErrcode()==0){
                                            success=true;
                                            failReason=addResponse.getErrmsg();
                                            //记录此点结果
                                            picture.setId(addResponse.getIdList().get(0));
                                            ZenvoNorStore.updatePicture(picture);
                                            //操作序列
                                            SyncTask operationSequence=new SyncTask();
                                            operationSequence.setDataId((long) picture.getId());
                                            operationSequence.setOperationType(uploadTask.getOperationType());
                                            operationSequence.setTableType(uploadTask.getTableType());
                                            operationSequence.setPhone(uploadTask.getPhone());
                                            operationSequence.setCreateTime(uploadTask.getCreateTime());
                                            OperationSequenceStore.insertOperationSequence(operationSequence);
                                        }else {
                                            success=false;
                                            if (addResponse!=null){
                                                failReason=addResponse.getErrmsg();
                                            }else {
                                                failReason="联网异常";
                                            }
                                        }
                                    } else {
                                        // A non-2xx reply has no body: the upload failed and the task stays queued.
                                        success=false;
                                        failReason="联网异常";
                                    }
                                }catch (IOException e){
                                    failReason="[抛出异常]"+e.getLocalizedMessage();
                                    success=false;
                                }
                            }
                        }
                    }else if (uploadTask.getOperationType()==1){
                        // 修改
                        List<ZenvoNor> list1= ZenvoNorStore.getPicturesById(uploadTask.getDataId());
                        if (list1!=null&&list1.size()>0){
                            ZenvoNor picture=list1.get(0);
                            // Updates require a server id from an earlier add; the fields sent are
                            // the place text, description and EXIF data only.
                            if (picture.getId()>0){
                                List<BatchUpdateZenvoNorBean.ZenvoNorListBean> pictureList=new ArrayList<>();
                                BatchUpdateZenvoNorBean.ZenvoNorListBean bean=new BatchUpdateZenvoNorBean.ZenvoNorListBean();
                                bean.setId(picture.getId());
                                bean.setProvince(picture.getProvince());
                                bean.setCity(picture.getCity());
                                bean.setAddress(picture.getAddress());
                                bean.setDesc(StringUtils.nullToEmpty(picture.getDesc()));
                                bean.setExif(picture.getExif());
                                pictureList.add(bean);
                                BatchUpdateZenvoNorBean updateReq=BatchUpdateZenvoNorBean.createRequest(uploadTask.getPhone(), pictureList);
                                try {
                                    retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchUpdate(BaseService.toRequestBody(updateReq)).execute();
                                    if (response.body()!=null){
                                        String res=StreamUtils.decode(response.body().string());
                                        IdListResponse updateResponse=JsonUtils.fromJson(res,IdListResponse.class);
                                        if (updateResponse!=null&&updateResponse.getErrcode()==0){
                                            success=true;
                                            failReason=updateResponse.getErrmsg();
                                            //记录此点结果
                                            picture.setId(updateResponse.getIdList().get(0));
                                            ZenvoNorStore.updatePicture(picture);
                                            //操作序列
                                            SyncTask operationSequence=new SyncTask();
                                            operationSequence.setDataId((long) picture.getId());
                                            operationSequence.setOperationType(uploadTask.getOperationType());
                                            operationSequence.setTableType(uploadTask.getTableType());
                                            operationSequence.setPhone(uploadTask.getPhone());
                                            operationSequence.setCreateTime(uploadTask.getCreateTime());
                                            OperationSequenceStore.insertOperationSequence(operationSequence);
                                        }else {
                                            success=false;
                                            if (updateResponse!=null){
                                                failReason=updateResponse.getErrmsg();
                                            }else {
                                                failReason="联网异常";
                                            }
                                        }
                                    } else {
                                        // A non-2xx reply has no body: the upload failed and the task stays queued.
                                        success=false;
                                        failReason="联网异常";
                                    }
                                }catch (IOException e){
                                    failReason="[抛出异常]"+e.getLocalizedMessage();
                                    success=false;
                                }
                            }else {
                                success=false;
                                failReason="数据还没有上传道服务器";
                            }
                        }

                    }else if (uploadTask.getOperationType()==2){
                        // 删除
                        if (uploadTask.getDataId()>0) {
                            List<BatchDeleteZenvoNorBean.ZenvoNorListBean> pictureList = new ArrayList<>();
                            // dataId is sent as the server id, as in the other delete branches.
                            pictureList.add(new BatchDeleteZenvoNorBean.ZenvoNorListBean(uploadTask.getDataId()));
                            BatchDeleteZenvoNorBean deleteZenvoNorBean = BatchDeleteZenvoNorBean.createRequest(uploadTask.getPhone(), pictureList);
                            try {
                                retrofit2.Response<ResponseBody> response = retrofit.create(ApiService.class).batchDelete(BaseService.toRequestBody(deleteZenvoNorBean)).execute();
                                if (response.body()!=null) {
                                    String res = StreamUtils.decode(response.body().string());
                                    BaseResponse deleteResponse = JsonUtils.fromJson(res, BaseResponse.class);
                                    if (deleteResponse != null && deleteResponse.getErrcode() == 0) {
                                        success = true;
                                        failReason = deleteResponse.getErrmsg();
                                        //操作序列
                                        SyncTask operationSequence=new SyncTask();
                                        operationSequence.setDataId(uploadTask.getDataId());
                                        operationSequence.setOperationType(uploadTask.getOperationType());
                                        operationSequence.setTableType(uploadTask.getTableType());
                                        operationSequence.setPhone(uploadTask.getPhone());
                                        operationSequence.setCreateTime(uploadTask.getCreateTime());
                                        OperationSequenceStore.insertOperationSequence(operationSequence);
                                    } else {
                                        success = false;
                                        if (deleteResponse != null) {
                                            failReason = deleteResponse.getErrmsg();
                                        } else {
                                            failReason = "联网异常";
                                        }
                                    }
                                } else {
                                    // A non-2xx reply has no body: the upload failed and the task stays queued.
                                    success=false;
                                    failReason="联网异常";
                                }
                            } catch (IOException e) {
                                failReason="[抛出异常]"+e.getLocalizedMessage();
                                success=false;
                            }
                        }
                    }
                }

                // Success covers both a confirmed errcode 0 reply and the cases where a branch
                // found nothing to send; either way the task row is deleted and the next task is
                // tried 5 s later.
                if (success) {
                    //结果返回成功->删除任务
                    UploadTaskRepository.deleteUploadTask(uploadTask);
                    // AddOperationSequenceService is started after the task row is deleted and
                    // after any SyncTask row from this run has been inserted above.
                    AddOperationSequenceService.start(this);
                    delay = 5;
                } else {
                    //结果返回失败->失败次数+1
                    uploadTask.setFailCount(uploadTask.getFailCount() + 1);
                    if (!TextUtils.isEmpty(uploadTask.getFailReason())){
                        uploadTask.setFailReason(uploadTask.getFailReason()+", "+failReason);
                    }else {
                        uploadTask.setFailReason(failReason);
                    }
                    // The updated row is saved before logging the combined reason; the next run,
                    // 30 s later, again takes the first pending task.
                    UploadTaskRepository.updateUploadTask(uploadTask);
                    LogUtil.log(uploadTask.getFailReason());
                    delay = 30;
                }
            }
        } else {
            // No network: wait 300 s before checking again, without reading or changing the queue.
            delay = 300;
        }
        // A delay of 0 means the queue was empty; no alarm is set, so the chain of runs ends here.
        if (delay > 0) {
            scheduleUpload(this, delay);
        }
    }

    /**
     * Outcome of a single file upload. The private constructor means only UploadService creates
     * one; the helpers set success true with an empty reason first and overwrite both on failure.
     * On every success path of both helpers a resource is set, so callers read getResource only
     * after isSuccess returns true.
     */
    public static class UploadResult {
        private boolean success;
        /**
         * Empty on success; on failure either the server's errmsg or a bracketed tag followed by
         * text such as an exception message.
         */
        private String failReason;
        /**
         * Server location of the uploaded file; it is never set on a failure path, so it stays
         * null there.
         */
        private Resource resource;

        private UploadResult() {
        }

        public String getFailReason() {
            return failReason;
        }

        public Resource getResource() {
            return resource;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setResource(Resource resource) {
            this.resource = resource;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
