/*
 * Queues background upload work and starts the upload service. Each method writes one task row
 * through UploadTaskRepository as a kind code, a record id, an action code, a creation time and a
 * phone, then starts the service. Kind codes follow the method groups: 0 for interest points, 1
 * for tracks, 2 for pictures and 3 for track points. Add methods write action 0, update methods
 * write action 1 and delete methods write action 2. The row is written before the service starts,
 * so the service can find it.
 */
package app.upload;

import android.content.Context;

import com.zendavan.task.service.UploadService;

import app.database.UploadTaskRepository;

public class UploadScheduler {

    public static void addInterestPointTask(Context context,Long id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(0,id,0,createTime,phone);
        startUploadService(context);
    }

    public static void addPictureTask(Context context,Long id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(2,id,0,createTime,phone);
        startUploadService(context);
    }

    public static void addTrackTask(Context context,Long id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(1,id,0,createTime,phone);
        startUploadService(context);
    }

    public static void addTrackPointTask(Context context,Long id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(3,id,0,createTime,phone);
        startUploadService(context);
    }

    /**
     * Delete methods take an int id and widen it to long, while add and update methods take a
     * Long.
     */
    public static void deleteInterestPointTask(Context context,int id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(0,(long) id,2,createTime,phone);
        startUploadService(context);
    }

    public static void deletePictureTask(Context context,int id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(2,(long) id,2,createTime,phone);
        startUploadService(context);
    }

    public static void deleteTrackTask(Context context,int id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(1,(long) id,2,createTime,phone);
        startUploadService(context);
    }

    public static void deleteTrackPointTask(Context context,int id, long createTime, String phone){
        UploadTaskRepository.addUploadTask(3,(long) id,2,createTime,phone);
        startUploadService(context);
    }

    /**
     * Passes the application context, so the service start does not depend on the caller's own
     * context.
     */
    private static void startUploadService(Context context){
        UploadService.startUploadService(context.getApplicationContext());
    }

    public static void updateInterestPointTask(Context context, Long id, long createTime, String phone) {
        UploadTaskRepository.addUploadTask(0,id,1,createTime,phone);
        startUploadService(context);
    }

    public static void updatePictureTask(Context context, Long id, long createTime, String phone) {
        UploadTaskRepository.addUploadTask(2,id,1,createTime,phone);
        startUploadService(context);
    }

    public static void updateTrackTask(Context context, Long id, long createTime, String phone) {
        UploadTaskRepository.addUploadTask(1,id,1,createTime,phone);
        startUploadService(context);
    }

    public static void updateTrackPointTask(Context context, Long id, long createTime, String phone) {
        UploadTaskRepository.addUploadTask(3,id,1,createTime,phone);
        startUploadService(context);
    }
}
