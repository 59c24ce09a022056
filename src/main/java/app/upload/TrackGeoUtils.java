package app.upload;

import android.text.TextUtils;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.task.proto.TrackPointListBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A track's points. They are kept in the track's point file (trackPointListLocalUrl), a
 * protobuf TrackPointList (the file UploadService uploads).
 */
public class TrackGeoUtils {

    /**
     * The points of the track's point file, in order; null when the track has no readable file.
     */
    public static List<GeoPoint> toGeoPoints(Track track) {
        String path = track.getTrackPointListLocalUrl();
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            List<GeoPoint> points = new ArrayList<>();
            for (TrackPointListBean.TrackPoint p : TrackPointListBean.TrackPointList.parseFrom(in).getTrackPointListList()) {
                points.add(new GeoPoint(p.getLatitude(), p.getLongitude(), p.getAltitude()));
            }
            return points;
        } catch (IOException e) {
            return null;
        }
    }
}
