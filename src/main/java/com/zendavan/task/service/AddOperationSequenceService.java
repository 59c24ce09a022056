package com.zendavan.task.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.task.bean.BatchAddOperationSequenceBean;
import com.zendavan.task.response.BatchAddOperationSequenceRespose;

import app.helper.DeviceUtils;
import app.helper.JsonUtils;
import app.helper.LogUtil;
import app.helper.NetworkUtils;
import app.helper.StreamUtils;
import app.sync.model.SyncTask;
import app.network.ApiConfig;
import app.network.BaseService;
import app.database.OperationSequenceStore;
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
 * Uploads queued operation sequences in batches and then re-arms itself. The next pass is 5 s
 * after a confirmed batch, 300 s after any failure or when offline, and not scheduled at all once
 * the store is empty.
 */
public class AddOperationSequenceService extends IntentService {
    public AddOperationSequenceService() {
        super("AddOperationSequenceService");
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AddOperationSequenceService.class);
    }

    /**
     * Runs a pass right away; the alarm below only covers later passes.
     */
    public static void start(Context context) {
        final Intent intent = createIntent(context.getApplicationContext());
        context.getApplicationContext().startService(intent);
    }

    public static void scheduleAlarm(Context context, int delayTime) {
        Intent intent = createIntent(context.getApplicationContext());
        // Request code 12 with the same intent, so each call replaces this service's pending alarm
        // rather than stacking a second one.
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(),
                12, intent, PendingIntent.FLAG_IMMUTABLE); // flags 0 throw when targeting Android 12+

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
        // Stays 0 when there is nothing to upload, so no new alarm is set
        int delayTime = 0;
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            List<SyncTask> taskList = OperationSequenceStore.loadAllOperationSequences();
            if (taskList != null && taskList.size() > 0) {
                // Leading rows with an empty phone are skipped; if every row has one, nothing is
                // sent and the pass retries in 300 s.
                int start = 0;
                while (start < taskList.size() - 1 && TextUtils.isEmpty(taskList.get(start).getPhone())) {
                    start++;
                }
                String phone = taskList.get(start).getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    List<BatchAddOperationSequenceBean.OperationSequenceListBean> operationSequenceList = new ArrayList<>();
                    long maxId = taskList.get(start).getRecordId();

                    for (SyncTask task : taskList.subList(start, taskList.size())) {
                        if (phone.equals(task.getPhone())) {
                            BatchAddOperationSequenceBean.OperationSequenceListBean operationSequenceListBean = new BatchAddOperationSequenceBean.OperationSequenceListBean(task.getTableType(), task.getDataId(), task.getOperationType(), task.getCreateTime());
                            operationSequenceList.add(operationSequenceListBean);
                            if (task.getRecordId() > maxId) {
                                maxId = task.getRecordId();
                            }
                        } else {
                            // Only the leading run with one phone is sent. maxId is the largest
                            // recordId in that run, so 3, 8, 5 give 8.
                            break;
                        }
                    }
                    final BatchAddOperationSequenceBean batchAddOperationSequenceBean = BatchAddOperationSequenceBean.buildBatchAddOperationSequence(phone, operationSequenceList);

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

                    // Retry later unless the upload is confirmed
                    delayTime = 300;
                    try {
                        retrofit2.Response<ResponseBody> response = service.batchAdd(BaseService.toRequestBody(batchAddOperationSequenceBean)).execute();
                        if (response.body() != null) {
                            String responseJson = StreamUtils.decode(response.body().string());
                            BatchAddOperationSequenceRespose baseResponse = JsonUtils.fromJson(responseJson, BatchAddOperationSequenceRespose.class);
                            if (baseResponse != null && baseResponse.getErrcode() == 0) {
                                LogUtil.logf("AddOperationSequenceService msg = %s", baseResponse.getErrmsg());

                                // Deletes up to maxId for this phone only. Rows of other phones
                                // stay for later passes.
                                OperationSequenceStore.deleteOperationSequencesUpTo(maxId, phone);
                                delayTime = 5;
                            }
                        }
                    } catch (IOException e) {
                        delayTime = 300;
                        e.printStackTrace();
                    }
                } else {
                    delayTime = 300;
                }
            }
        } else {
            // No network, so try again in 300 s.
            delayTime = 300;
        }

        if (delayTime > 0) {
            scheduleAlarm(this, delayTime);
        }
    }
}
