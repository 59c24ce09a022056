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
import app.core.common.net.BaseService;
import app.database.OperationSequenceStore;
import app.core.task.api.ApiService;

import g.b0;
import g.e0;
import g.f0;
import g.w;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k.r;
import k.s;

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
                12, intent, 0);

        final AlarmManager alarmManager = (AlarmManager) context.getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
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
                // An empty phone on the first row means nothing is sent, and the pass retries in
                // 300 s.
                String phone = taskList.get(0).getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    List<BatchAddOperationSequenceBean.OperationSequenceListBean> operationSequenceList = new ArrayList<>();
                    long maxId = taskList.get(0).getRecordId();

                    for (SyncTask task : taskList) {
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

                    b0.a_2 builder = new b0.a_2();

                    final b0 client = builder
                            .j0(60000L, TimeUnit.MILLISECONDS)
                            .k(10000L, TimeUnit.MILLISECONDS)

                            .c(new w() {

                                @Override

                                public e0 a(w.a_2 chain) throws IOException {
                                    return chain.e(chain.U().n().a("clientPlatform", "1")
                                            .a("versionCode", String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance()))).b());

                                }
                            })
                            .f();

                    s retrofit = new s.b_2()
                            .j(client)
                            .c("https://api.example")
                            .f();

                    ApiService service = retrofit.g(ApiService.class);

                    // Retry later unless the upload is confirmed
                    delayTime = 300;
                    try {
                        r response = service.batchAdd(BaseService.toRequestBody(batchAddOperationSequenceBean)).V();
                        if (response.a() != null) {
                            String responseJson = StreamUtils.toText(((f0) response.a()).X());
                            BatchAddOperationSequenceRespose baseResponse = JsonUtils.fromJson(responseJson, BatchAddOperationSequenceRespose.class);
                            if (baseResponse != null && baseResponse.getErrcode() == 0) {
                                LogUtil.info("AddOperationSequenceService msg = %s", baseResponse.getErrmsg());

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
