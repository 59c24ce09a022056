package app.upload;

import android.content.Context;

import com.zendavan.task.service.UploadService;

import app.database.UploadTaskRepository;

public class UploadScheduler {

    public static void uploadTrackData(Context context,Long id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(0,id,0,createTime,phone);
        startUploadService(context);
    }

    public static void uploadRouteData(Context context,Long id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(2,id,0,createTime,phone);
        startUploadService(context);
    }

    public static void uploadMediaData(Context context,Long id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(1,id,0,createTime,phone);
        startUploadService(context);
    }

    public static void uploadPointData(Context context,Long id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(3,id,0,createTime,phone);
        startUploadService(context);
    }

    public static void uploadTrackDataById(Context context,int id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(0,(long) id,2,createTime,phone);
        startUploadService(context);
    }

    public static void uploadRouteDataById(Context context,int id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(2,(long) id,2,createTime,phone);
        startUploadService(context);
    }

    public static void uploadMediaDataById(Context context,int id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(1,(long) id,2,createTime,phone);
        startUploadService(context);
    }

    public static void uploadPointDataById(Context context,int id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(3,(long) id,2,createTime,phone);
        startUploadService(context);
    }

    private static void startUploadService(Context context){
        UploadService.startUploadService(context.getApplicationContext());
    }

    public static void updateTrackData(Context context, Long id, long createTime, String phone) {
        UploadTaskRepository.addUploadTask(0,id,1,createTime,phone);
        startUploadService(context);
    }

    public static void updateRouteData(Context context, Long id, long createTime, String phone) {
        UploadTaskRepository.addUploadTask(2,id,1,createTime,phone);
        startUploadService(context);
    }

    public static void updateMediaData(Context context, Long id, long createTime, String phone) {
        UploadTaskRepository.addUploadTask(1,id,1,createTime,phone);
        startUploadService(context);
    }

    public static void updatePointData(Context context, Long id, long createTime, String phone) {
        UploadTaskRepository.addUploadTask(3,id,1,createTime,phone);
        startUploadService(context);
    }
}
