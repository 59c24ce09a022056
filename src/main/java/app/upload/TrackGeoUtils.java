package app.upload;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.task.proto.TrackPointListBean;

import app.database.TrackRepository;
import app.helper.IdGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A track's points. They are kept in the track's point file (trackPointListLocalUrl), a
 * protobuf TrackPointList (the file UploadService uploads). A point out of range (latitude or
 * longitude 1000, as an import writes between segments) is kept as it is: it breaks the line.
 */
public class TrackGeoUtils {

    private static final String DIR = "TrackPoints";

    /**
     * The points of the track's point file, in order, each carrying its RoutePoint (getObject);
     * a synced track without a local file has it downloaded from trackPointListUrl first (and
     * the local path stored). Null when the track has no readable file.
     */
    public static List<GeoPoint> toGeoPoints(Track track) {
        String path = track.getTrackPointListLocalUrl();
        if ((TextUtils.isEmpty(path) || !new File(path).isFile()) && !TextUtils.isEmpty(track.getTrackPointListUrl())) {
            path = download(track.getTrackPointListUrl());
            if (path != null) {
                track.setTrackPointListLocalUrl(path);
                if (track.getAutoincrementId() != null) {
                    TrackRepository.updateTrack(track);
                }
            }
        }
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            List<GeoPoint> points = new ArrayList<>();
            for (TrackPointListBean.TrackPoint p : TrackPointListBean.TrackPointList.parseFrom(in).getTrackPointListList()) {
                RoutePoint routePoint = new RoutePoint();
                routePoint.setLatitude(p.getLatitude());
                routePoint.setLongitude(p.getLongitude());
                routePoint.setAltitude(p.getAltitude());
                routePoint.setDistance(p.getDistance());
                routePoint.setHorizontalAccuracy(p.getHorizontalAccuracy());
                routePoint.setVerticalAccuracy(p.getVerticalAccuracy());
                routePoint.setSpeed(p.getSpeed());
                routePoint.setCourse(p.getCourse());
                routePoint.setHeading(p.getHeading());
                routePoint.setCreateTime(p.getCreateTime());
                GeoPoint geoPoint = new GeoPoint(p.getLatitude(), p.getLongitude(), p.getAltitude());
                geoPoint.setObject(routePoint);
                points.add(geoPoint);
            }
            return points;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes a recording's points to a new point file and gives its path.
     */
    public static String writeRoutePoints(List<RoutePoint> routePoints) throws IOException {
        TrackPointListBean.TrackPointList.Builder list = TrackPointListBean.TrackPointList.newBuilder();
        for (RoutePoint p : routePoints) {
            list.addTrackPointList(point(p));
        }
        return write(list.build());
    }

    /**
     * Writes an imported route to a new point file and gives its path; a point's RoutePoint
     * (getObject) gives the values besides the position when it has one.
     */
    public static String encodeGeoPoints(List<GeoPoint> geoPoints) throws IOException {
        TrackPointListBean.TrackPointList.Builder list = TrackPointListBean.TrackPointList.newBuilder();
        for (GeoPoint g : geoPoints) {
            if (g.getObject() instanceof RoutePoint) {
                list.addTrackPointList(point((RoutePoint) g.getObject()).setLatitude(g.getLatitude())
                        .setLongitude(g.getLongitude()).setAltitude(g.getAltitude()));
            } else {
                list.addTrackPointList(TrackPointListBean.TrackPoint.newBuilder().setLatitude(g.getLatitude())
                        .setLongitude(g.getLongitude()).setAltitude(g.getAltitude()));
            }
        }
        return write(list.build());
    }

    /**
     * Writes a planned route's positions to a new point file and gives its path.
     */
    public static String encodePoints(List<LatLng> latLngs) throws IOException {
        TrackPointListBean.TrackPointList.Builder list = TrackPointListBean.TrackPointList.newBuilder();
        for (LatLng p : latLngs) {
            list.addTrackPointList(TrackPointListBean.TrackPoint.newBuilder().setLatitude(p.latitude).setLongitude(p.longitude));
        }
        return write(list.build());
    }

    private static TrackPointListBean.TrackPoint.Builder point(RoutePoint p) {
        return TrackPointListBean.TrackPoint.newBuilder()
                .setLongitude(p.getLongitude())
                .setLatitude(p.getLatitude())
                .setAltitude(p.getAltitude())
                .setDistance(p.getDistance())
                .setHorizontalAccuracy(p.getHorizontalAccuracy())
                .setVerticalAccuracy(p.getVerticalAccuracy())
                .setSpeed(p.getSpeed())
                .setCourse(p.getCourse())
                .setHeading(p.getHeading())
                .setCreateTime(p.getCreateTime());
    }

    private static String write(TrackPointListBean.TrackPointList list) throws IOException {
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            list.writeTo(out);
        }
        return file.getAbsolutePath();
    }

    private static File newFile() {
        File dir = new File(BaseApplication.getInstance().getFilesDir(), DIR);
        dir.mkdirs();
        return new File(dir, IdGenerator.generateId() + ".bin");
    }

    /** The point file at a URL, saved as a new local file; null when it cannot be had. */
    private static String download(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            File file = newFile();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(response.body().bytes());
            }
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
