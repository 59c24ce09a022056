package app.upload;

import android.content.Context;

import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;

import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import app.helper.JsonUtils;
import app.helper.TimeUtils;
import app.helper.TrackSession;
import app.sync.model.GeoResource;

import java.util.List;

/**
 * Media saved with a record also become the owner's location pictures: one picture row per
 * resource, linked to its record (state 1 = interest point, 2 = track; sourceId = the record's local id,
 * associatedId = the record's), each queued for upload as a picture add.
 */
public class ResourceUploader {

    private ResourceUploader() {
    }

    /**
     * The photo or video of a mark on a saved track: linked to the track (state 2, its sourceId
     * and associatedId) at the mark's place.
     */
    public static void uploadResources(Context context, Track track, TrackPoint trackPoint, int resourceType, List<Resource> resources) {
        for (Resource resource : resources) {
            long time = System.currentTimeMillis();
            ZenvoNor picture = new ZenvoNor();
            picture.setPhone(track.getPhone());
            picture.setLatitude(trackPoint.getLatitude());
            picture.setLongitude(trackPoint.getLongitude());
            picture.setAltitude(trackPoint.getAltitude());
            picture.setResourceType(resourceType);
            picture.setResource(JsonUtils.toJson(resource));
            picture.setDesc(trackPoint.getDescription());
            picture.setTitle(track.getTitle());
            picture.setState(2);
            picture.setSourceId(track.getAutoincrementId());
            picture.setAssociatedId(track.getAssociatedId());
            picture.setCreateTime(time);
            picture.setCreateTimeFormat(TimeUtils.formatDateZh(time));
            picture.setUpdateTime(time);
            picture.setTakeTime(time);
            picture.setTakeTimeFormat(TimeUtils.formatDateZh(time));
            picture.setId(-1);
            if (ZenvoNorStore.insertPicture(picture)) {
                UploadScheduler.addPictureTask(context, picture.getAutoincrementId(), picture.getCreateTime(), picture.getPhone());
            }
        }
    }

    public static void upload(Context context, InterestPoint interestPoint, int resourceType, List<Resource> resources) {
        for (Resource resource : resources) {
            long time = System.currentTimeMillis();
            ZenvoNor picture = new ZenvoNor();
            picture.setPhone(interestPoint.getPhone());
            picture.setLatitude(interestPoint.getLatitude());
            picture.setLongitude(interestPoint.getLongitude());
            picture.setAltitude(interestPoint.getAltitude());
            picture.setResourceType(resourceType);
            picture.setResource(JsonUtils.toJson(resource));
            picture.setProvince(interestPoint.getProvince());
            picture.setCity(interestPoint.getCity());
            picture.setAddress(interestPoint.getAddress());
            picture.setDesc(interestPoint.getDescription());
            picture.setTitle(interestPoint.getTitle());
            picture.setState(1);
            picture.setSourceId(interestPoint.getAutoincrementId());
            picture.setAssociatedId(interestPoint.getAssociatedId());
            picture.setCreateTime(time);
            picture.setCreateTimeFormat(TimeUtils.formatDateZh(time));
            picture.setUpdateTime(time);
            picture.setTakeTime(time);
            picture.setTakeTimeFormat(TimeUtils.formatDateZh(time));
            picture.setId(-1);
            if (ZenvoNorStore.insertPicture(picture)) {
                UploadScheduler.addPictureTask(context, picture.getAutoincrementId(), picture.getCreateTime(), picture.getPhone());
            }
        }
    }

    /**
     * The photo or video of a mark made while recording: linked to the recording (state 2, its
     * associatedId) with sourceId -100 until the track is saved; TrackSaver then links it to the
     * saved track, and a dropped recording turns it into a plain location picture.
     */
    public static void uploadResource(Context context, GeoResource markPoint) {
        Resource resource = new Resource();
        resource.setLocalUrl(markPoint.getResourceUrl());
        long time = markPoint.getCreateTime();
        ZenvoNor picture = new ZenvoNor();
        picture.setPhone(AppPreferences.getInstance().getPhone());
        picture.setLatitude(markPoint.getLatitude());
        picture.setLongitude(markPoint.getLongitude());
        picture.setAltitude(markPoint.getAltitude());
        picture.setResourceType(markPoint.getResourceType());
        picture.setResource(JsonUtils.toJson(resource));
        picture.setProvince(markPoint.getProvince());
        picture.setCity(markPoint.getCity());
        picture.setAddress(markPoint.getAddress());
        picture.setDesc(markPoint.getDescription());
        picture.setState(2);
        picture.setSourceId(-100L);
        picture.setAssociatedId(TrackSession.getAssociatedId());
        picture.setCreateTime(time);
        picture.setCreateTimeFormat(TimeUtils.formatDateZh(time));
        picture.setUpdateTime(time);
        picture.setTakeTime(time);
        picture.setTakeTimeFormat(TimeUtils.formatDateZh(time));
        picture.setId(-1);
        if (ZenvoNorStore.insertPicture(picture)) {
            UploadScheduler.addPictureTask(context, picture.getAutoincrementId(), picture.getCreateTime(), picture.getPhone());
        }
    }
}
