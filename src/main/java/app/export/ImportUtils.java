/*
 * Turns GPX, KML and KMZ files into an ImportResult that holds three things: a Track summary,
 * standalone marker points as TrackPoints, and the drawable path as GeoPoints that each carry a
 * RoutePoint. parseGpx reads the file through GPXParser. parseKmz unpacks its archive into a
 * folder and hands the first .kml file there to parseKml, which walks the XML tree with the
 * recursive parseKmlElement. Every branch passes incoming GPS coordinates through an AMap
 * CoordinateConverter before storing them, while distances are measured on the unconverted values.
 * Each public parser catches its own exceptions and returns null on failure, so callers must
 * null-check the result.
 */
package app.export;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.track.bean.ImportResult;

import app.helper.ArchiveUtils;
import app.helper.JsonUtils;
import app.helper.MediaStoreFiles;
import app.helper.TimeUtils;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import me.himanshusoni.gpxparser.GPXParser;
import me.himanshusoni.gpxparser.modal.GPX;
import me.himanshusoni.gpxparser.modal.Metadata;
import me.himanshusoni.gpxparser.modal.Route;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Only static routines and a constant live here, so nothing carries over between calls; each parse
 * builds its own converter and its own result lists.
 */
public class ImportUtils {
    private static final String TAG= "ImportUtils";


    /**
     * 解析GPX
     */
    public static ImportResult parseGpx(String fileUrl) {
        // The stream is opened inside the try and closed in finally, so the file handle is
        // released both when a result is returned and when the catch leads to the null return.
        FileInputStream fis = null;
        // One converter serves the whole file. Each point goes through coord() and then convert(),
        // so that pair must stay together and in that order. The source type is set once to GPS,
        // so every stored position is in the converter's output system rather than as written in
        // the file.
        CoordinateConverter converter=new CoordinateConverter(BaseApplication.getInstance());
        converter.from(CoordinateConverter.CoordType.GPS);
        try {

            // A missing or unreadable path throws here, and the catch below turns that into a null
            // result.
            fis = new FileInputStream(fileUrl);
            // GPXParser reads the whole stream into its model before anything is converted;
            // malformed XML throws here and also ends in the null return.
            GPX gpx = new GPXParser().parseGPX(fis);
            // These accumulators are shared by both branches below. The Track receives titles and
            // totals, the TrackPoint list holds standalone waypoints, and the GeoPoint list holds
            // the ordered path, where each entry carries a RoutePoint with the same converted
            // position.
            Track currentTrack = new Track();
            List<TrackPoint> trackPointList = new ArrayList<>();
            List<GeoPoint> geoPointList = new ArrayList<>();
            // The parser hands waypoints, tracks and routes back as HashSets. The order in which
            // they are visited is therefore not tied to the file, and neither is the resulting
            // point order or which track name survives as the last one written.
            HashSet<Waypoint> waypointList = gpx.getWaypoints();
            HashSet<me.himanshusoni.gpxparser.modal.Track> trackList = gpx.getTracks();
            HashSet<Route> routeList = gpx.getRoutes();
            //GPX Waypoint
            if(waypointList!=null) {
                // Each <wpt> becomes one standalone TrackPoint holding its converted position, its
                // elevation, its name stored as description, and its time in epoch milliseconds.
                for (Waypoint waypoint : waypointList) {
                    TrackPoint tempSl = new TrackPoint();
                    LatLng  sourceLatLng= new LatLng(waypoint.getLatitude(),waypoint.getLongitude());
                    converter.coord(sourceLatLng);
                    LatLng desLatLng = converter.convert();
                    tempSl.setLatitude(desLatLng.latitude);
                    tempSl.setLongitude(desLatLng.longitude);
                    tempSl.setAltitude(waypoint.getElevation());
                    tempSl.setDescription(waypoint.getName());
                    // A waypoint without <time> gets the moment of import instead, so every
                    // imported TrackPoint carries some createTime.
                    if (waypoint.getTime() != null) {
                        tempSl.setCreateTime(waypoint.getTime().getTime());
                    } else {
                        tempSl.setCreateTime(System.currentTimeMillis());
                    }

                    trackPointList.add(tempSl);
                }
            }

            //GPX Trackpoint
            // GPX() starts with empty sets, so a file without <trk> reads its <rte> routes below.
            if(trackList!=null && !trackList.isEmpty()) {
                // All segments of one <trk> are folded into one set of running values, which are
                // then added to the Track. The next <trk> starts fresh values and merges them in.
                for (me.himanshusoni.gpxparser.modal.Track gpxTrack : trackList) {
                    // These are overwritten for every track, so with several tracks only the last
                    // one visited keeps its name and description, and the metadata below may
                    // replace both again.
                    currentTrack.setTitle(gpxTrack.getName());
                    currentTrack.setDescription(gpxTrack.getDescription());
                    ArrayList<TrackSegment> segmentList = gpxTrack.getTrackSegments();
                    // A track with a missing or empty segment list adds nothing to the path or the
                    // totals, but it has already set the title and description above.
                    if (segmentList != null && segmentList.size() > 0) {
                        // These running values are per track: num counts points across all
                        // segments of this track and restarts at zero for the next track, and
                        // prevLat/prevLon hold the previous raw position for the distance step.
                        int num = 0;
                        // The extremes start at 0 but the first point overwrites them, so a track
                        // lying wholly above sea level does not keep a minimum of 0.
                        double maxAlt = 0;
                        double minAlt = 0;
                        double prevAlt = 0;
                        double climb = 0;
                        double decline = 0;

                        double distance = 0;
                        double prevLat = 0;
                        double prevLon = 0;
                        boolean isMerge = false;
                        // If an earlier track already put points in the list, a GeoPoint at (1000,
                        // 1000) with a matching RoutePoint is appended before this track's points.
                        // isMerge then makes the altitude extremes combine with the stored ones
                        // instead of replacing them.
                        if (geoPointList.size() > 0) {
                            //增加独立的瞬间路线。
                            isMerge = true;
                            GeoPoint sl1 = new GeoPoint(1000, 1000);
                            RoutePoint rl1 = new RoutePoint();
                            rl1.setLatitude(1000);
                            rl1.setLongitude(1000);
                            sl1.setObject(rl1);
                            geoPointList.add(sl1);
                        }

                        // Segments inside one track are not separated. The first point of a later
                        // segment is measured from the last point of the previous segment, so a
                        // gap between segments adds its straight-line length to the distance.
                        for (TrackSegment trackSegment : segmentList) {
                            ArrayList<Waypoint> waypoints = trackSegment.getWaypoints();
                            // Empty segments are skipped. The marker for this track has already
                            // been added, though, so a track whose segments are all empty still
                            // leaves a marker at the end of the path list.
                            if (waypoints != null && waypoints.size() > 0) {
                                for (Waypoint waypoint : waypoints) {
                                    LatLng  sourceLatLng= new LatLng(waypoint.getLatitude(),waypoint.getLongitude());
                                    converter.coord(sourceLatLng);
                                    LatLng desLatLng = converter.convert();
                                    // The GeoPoint and its RoutePoint both take the converted
                                    // position. The distance step below uses the waypoint's raw
                                    // latitude and longitude instead.
                                    GeoPoint sl = new GeoPoint(desLatLng.latitude, desLatLng.longitude);
                                    sl.setAltitude(waypoint.getElevation());
                                    RoutePoint rl = new RoutePoint();
                                    rl.setLatitude(desLatLng.latitude);
                                    rl.setLongitude(desLatLng.longitude);
                                    rl.setAltitude(waypoint.getElevation());
                                    // Path points without <time> get the current time, so a file
                                    // lacking times yields points stamped within moments of each
                                    // other.
                                    if (waypoint.getTime() != null)
                                        rl.setCreateTime(waypoint.getTime().getTime());
                                    else
                                        rl.setCreateTime(System.currentTimeMillis());

                                    sl.setObject(rl);

                                    // Points are appended in segment order and file order within
                                    // this track, after any marker.
                                    geoPointList.add(sl);

                                    // From the second point on, the distance in metres from the
                                    // previous raw point is added and the extremes are widened.
                                    // The first point instead seeds prevLat/prevLon, both extremes
                                    // and prevAlt, so a one-point track gives distance 0 with max
                                    // equal to min.
                                    if (num > 0) {
                                        float[] rs = new float[1];
                                        // distanceBetween writes the distance into slot 0 of the
                                        // array; a one-element array is enough because the
                                        // bearings it could also return are not needed.
                                        Location.distanceBetween(prevLat, prevLon, waypoint.getLatitude(), waypoint.getLongitude(), rs);
                                        distance += rs[0];
                                        prevLat = waypoint.getLatitude();
                                        prevLon = waypoint.getLongitude();

                                        maxAlt = Math.max(waypoint.getElevation(), maxAlt);
                                        minAlt = Math.min(waypoint.getElevation(), minAlt);
                                    } else {
                                        prevLat = waypoint.getLatitude();
                                        prevLon = waypoint.getLongitude();
                                        maxAlt = waypoint.getElevation();
                                        minAlt = waypoint.getElevation();
                                        prevAlt = waypoint.getElevation();
                                    }
                                    // Elevation change is sampled only at even values of num, each
                                    // time against the altitude of the last even point, while odd
                                    // points count only toward max and min. Example: elevations
                                    // 10, 12, 15, 11, 20 give diff 0 at the first point (added to
                                    // decline as 0), climb 5 at 15 and 5 more at 20. That ends
                                    // with climb 10, decline 0, max 20 and min 10.
                                    if (num % 2 == 0) {
                                        double diff = waypoint.getElevation() - prevAlt;
                                        if (diff > 0) {
                                            climb += Math.abs(diff);
                                        } else {
                                            decline += Math.abs(diff);
                                        }
                                        prevAlt = waypoint.getElevation();
                                    }

                                    // num increments after both checks, so the first point of each
                                    // track is num 0 and is always an elevation sample.
                                    num++;
                                }
                            }
                        }

                        // Totals are added to whatever the Track already holds from earlier
                        // tracks: trackPointListNumber grows by this track's point count (markers
                        // excluded) and distance by its metres.
                        currentTrack.setTrackPointListNumber(currentTrack.getTrackPointListNumber() + num);
                        currentTrack.setDistance(currentTrack.getDistance() + distance);
                        // isMerge is false only for the first track that adds path points, so its
                        // extremes replace the Track's. Later tracks combine instead; for example,
                        // stored 50..120 and new 30..100 give 30..120.
                        if (isMerge) {
                            currentTrack.setMaxAltitude(Math.max(maxAlt, currentTrack.getMaxAltitude()));
                            currentTrack.setMinAltitude(Math.min(minAlt, currentTrack.getMinAltitude()));
                        } else {
                            currentTrack.setMaxAltitude(maxAlt);
                            currentTrack.setMinAltitude(minAlt);
                        }

                        // Climb and decline are summed as doubles and then cast, which drops the
                        // fraction of the running total; for example, stored 3 plus 2.7 is saved
                        // as 5.
                        currentTrack.setClimbSum((int) (currentTrack.getClimbSum() + climb));
                        currentTrack.setDeclineSum((int) (currentTrack.getDeclineSum() + decline));
                    }
                }
            }else if(routeList!=null){
                // Each <rte> is handled like one track with a single segment: the same conversion,
                // marker, distance, extremes and even-point climb sampling, and the same rule that
                // the last route written wins the title and description.
                for (Route route : routeList) {
                    currentTrack.setTitle(route.getName());
                    currentTrack.setDescription(route.getDescription());
                    ArrayList<Waypoint> waypoints = route.getRoutePoints();
                    // A route without points adds no marker and leaves the Track's totals
                    // untouched.
                    if (waypoints != null && waypoints.size() > 0) {
                        int num = 0;
                        double maxAlt = 0;
                        double minAlt = 0;
                        double prevAlt = 0;
                        double climb = 0;
                        double decline = 0;

                        double distance = 0;
                        double prevLat = 0;
                        double prevLon = 0;
                        boolean isMerge = false;
                        // The same marker rule as for tracks applies: the marker is appended only
                        // when an earlier route already put points in the list.
                        if (geoPointList.size() > 0) {
                            //增加独立的瞬间路线。
                            isMerge = true;
                            GeoPoint sl = new GeoPoint(1000, 1000);
                            RoutePoint rl = new RoutePoint();
                            rl.setLatitude(1000);
                            rl.setLongitude(1000);
                            sl.setObject(rl);
                            geoPointList.add(sl);
                        }

                        for (Waypoint waypoint : waypoints) {
                            LatLng  sourceLatLng= new LatLng(waypoint.getLatitude(),waypoint.getLongitude());
                            converter.coord(sourceLatLng);
                            LatLng desLatLng = converter.convert();
                            GeoPoint sl = new GeoPoint(desLatLng.latitude, desLatLng.longitude);
                            sl.setAltitude(waypoint.getElevation());
                            RoutePoint rl = new RoutePoint();
                            rl.setLatitude(desLatLng.latitude);
                            rl.setLongitude(desLatLng.longitude);
                            rl.setAltitude(waypoint.getElevation());
                            if (waypoint.getTime() != null)
                                rl.setCreateTime(waypoint.getTime().getTime());
                            else
                                rl.setCreateTime(System.currentTimeMillis());

                            sl.setObject(rl);

                            geoPointList.add(sl);

                            // num and the previous position restart for every route, so no
                            // distance is counted from the last point of one route to the first
                            // point of the next.
                            if (num > 0) {
                                float[] rs = new float[1];
                                Location.distanceBetween(prevLat, prevLon, waypoint.getLatitude(), waypoint.getLongitude(), rs);
                                distance += rs[0];
                                prevLat = waypoint.getLatitude();
                                prevLon = waypoint.getLongitude();

                                maxAlt = Math.max(waypoint.getElevation(), maxAlt);
                                minAlt = Math.min(waypoint.getElevation(), minAlt);
                            } else {
                                prevLat = waypoint.getLatitude();
                                prevLon = waypoint.getLongitude();
                                maxAlt = waypoint.getElevation();
                                minAlt = waypoint.getElevation();
                                prevAlt = waypoint.getElevation();
                            }
                            if (num % 2 == 0) {
                                double diff = waypoint.getElevation() - prevAlt;
                                if (diff > 0) {
                                    climb += Math.abs(diff);
                                } else {
                                    decline += Math.abs(diff);
                                }
                                prevAlt = waypoint.getElevation();
                            }

                            num++;
                        }

                        // Route totals merge into the Track by the same rules as the track totals
                        // above, including the truncating int cast for climb and decline.
                        currentTrack.setTrackPointListNumber(currentTrack.getTrackPointListNumber() + num);
                        currentTrack.setDistance(currentTrack.getDistance() + distance);
                        if (isMerge) {
                            currentTrack.setMaxAltitude(Math.max(maxAlt, currentTrack.getMaxAltitude()));
                            currentTrack.setMinAltitude(Math.min(minAlt, currentTrack.getMinAltitude()));
                        } else {
                            currentTrack.setMaxAltitude(maxAlt);
                            currentTrack.setMinAltitude(minAlt);
                        }

                        currentTrack.setClimbSum((int) (currentTrack.getClimbSum() + climb));
                        currentTrack.setDeclineSum((int) (currentTrack.getDeclineSum() + decline));
                    }
                }

            }
            // number counts only the standalone <wpt> points. The summed path point count is kept
            // separately in trackPointListNumber.
            currentTrack.setNumber(trackPointList.size());
            // Start and end are set only when the path list has at least three entries, markers
            // included. The first entry is always a real point because a marker is only ever added
            // after earlier points.
            if (geoPointList.size() > 2) {
                GeoPoint geoPoint= geoPointList.get(0);
                currentTrack.setStartLatitude(geoPoint.getLatitude());
                currentTrack.setStartLongitude(geoPoint.getLongitude());
                geoPoint= geoPointList.get(geoPointList.size() - 1);
                currentTrack.setEndLatitude(geoPoint.getLatitude());
                currentTrack.setEndLongitude(geoPoint.getLongitude());
            }

            // Metadata is applied last and wins: its name and description replace any track or
            // route values even when they are null. Its time becomes createTime only when present.
            Metadata metadata = gpx.getMetadata();
            if (metadata != null) {
                // The author's name goes into the phone field; nothing is set when the metadata
                // has no author.
                if(metadata.getAuthor()!=null)
                    currentTrack.setPhone(metadata.getAuthor().getName());
                currentTrack.setTitle(metadata.getName());
                currentTrack.setDescription(metadata.getDesc());
                if (metadata.getTime() != null) {
                    currentTrack.setCreateTime(metadata.getTime().getTime());
                }
            }
            // The fallback title is the file name with its extension removed; for example,
            // trips/Hike.GPX gives Hike. replace removes every occurrence, so a.gpx.gpx becomes a.
            if (TextUtils.isEmpty(currentTrack.getTitle())) {
                currentTrack.setTitle(new File(fileUrl).getName().replace(".gpx","").replace(".GPX",""));
            }

            // A successful parse always reports code 0. Failures never produce a non-zero code
            // from this method; they return null instead.
            ImportResult importResult = new ImportResult();
            importResult.setErrorCode(0);
            importResult.setErrorMessage("解析成功");
            importResult.setTrack(currentTrack);
            importResult.setTrackPoints(trackPointList);
            importResult.setGeoPoints(geoPointList);
            return importResult;
        } catch(Exception e){
            e.printStackTrace();
        } finally {
            // A failure while closing is only printed, so it never replaces a result that is
            // already being returned.
            if(fis!=null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * 解析KML
     */
    public static ImportResult parseKml(String fileUrl,boolean isKMZ,String tempPathUrl) {
        // isKMZ and tempPathUrl are only passed on to parseKmlElement, where they decide whether
        // LocalUrl entries become paths under the extraction folder. The method returns null when
        // the root has no <Document> child or when any exception occurs.
        try {
            SAXReader saxReader = new SAXReader();
            // imported files are untrusted: do not resolve external entities
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The File is kept so that the title fallback can use the file name after parsing.
            File file=new File(fileUrl);
            // The whole document is loaded into a dom4j tree before the walk starts; a parse error
            // jumps to the catch and gives null.
            Document document = saxReader.read(file);
            Element rootElement=document.getRootElement();
            // Only a <Document> directly under the root is accepted, so a KML whose root holds a
            // bare <Placemark> or <Folder> yields null.
            Element kml=rootElement.element("Document");
            if(kml == null){
                return null;
            }
            Track currentTrack = new Track();
            List<TrackPoint> trackPointList = new ArrayList<>();
            List<GeoPoint> geoPointList = new ArrayList<>();
            // The recursive walk fills all three accumulators and may set the title, description,
            // createTime and totals on the Track. The document-level values below must therefore
            // be applied after it.
            parseKmlElement(kml, currentTrack, trackPointList, geoPointList,isKMZ,tempPathUrl);
            // The Document's <name> always replaces any title a Placemark set during the walk.
            // elementTextTrim returns null when <name> is absent, in which case the file-name
            // fallback further down applies.
            currentTrack.setTitle(kml.elementTextTrim("name"));
            // Description, by contrast, is kept from the walk and only filled from the Document
            // when it is still empty.
            if (TextUtils.isEmpty(currentTrack.getDescription())) {
                currentTrack.setDescription(kml.elementTextTrim("description"));
            }
            // Document-level ExtendedData is scanned for Data entries named Author, whose trimmed
            // <value> goes into the phone field. Other names are ignored, and a repeated Author
            // leaves the last value.
            Element extendedData=kml.element("ExtendedData");
            if(extendedData!=null){
                List<Element> dataList=extendedData.elements("Data");
                if(dataList!=null){
                    for (Element item:dataList){
                        String name=item.attributeValue("name");
                        String value=item.elementTextTrim("value");
                        if("Author".equals(name)){
                            currentTrack.setPhone(value);
                        }
                    }
                }
            }
            // number counts the Point placemarks that were collected as standalone TrackPoints.
            currentTrack.setNumber(trackPointList.size());


            // The Document's TimeStamp, or the current UTC time in ISO form when there is none,
            // becomes createTime. This replaces any time a route placemark set during the walk.
            Element timeStamp=kml.element("TimeStamp");
            String time= TimeUtils.nowUtcIso();;
            // A TimeStamp without a <when> child yields a null string, which is passed to
            // TimeUtils.parseUtcIso unchanged.
            if(timeStamp!=null){
                time=timeStamp.elementTextTrim("when");
            }
            currentTrack.setCreateTime(app.helper.TimeUtils.parseUtcIso(time));

            // This is the same file-name fallback as for GPX; for example, Ride.KML gives Ride.
            if (TextUtils.isEmpty(currentTrack.getTitle())) {
                currentTrack.setTitle(file.getName().replace(".kml","").replace(".KML",""));
            }

            // Start and end come from the first and last path entries when there are at least
            // three, markers counted.
            if (geoPointList.size() > 2) {
                GeoPoint geoPoint= geoPointList.get(0);
                RoutePoint rl = (RoutePoint) geoPoint.getObject();
                currentTrack.setStartLatitude(geoPoint.getLatitude());
                currentTrack.setStartLongitude(geoPoint.getLongitude());
                geoPoint= geoPointList.get(geoPointList.size() - 1);
                rl = (RoutePoint) geoPoint.getObject();
                currentTrack.setEndLatitude(geoPoint.getLatitude());
                currentTrack.setEndLongitude(geoPoint.getLongitude());

            }
            // Success is reported as code 0 with the same message as the GPX path.
            ImportResult importResult = new ImportResult();
            importResult.setErrorCode(0);
            importResult.setErrorMessage("解析成功");
            importResult.setTrack(currentTrack);
            importResult.setTrackPoints(trackPointList);
            importResult.setGeoPoints(geoPointList);
            return importResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析KMZ
     */
    public static ImportResult parseKmz(String fileUrl) {
        // The base name serves both as the extraction folder name and as the title fallback; for
        // example, trip.kmz gives trip.
        String filename = new File(fileUrl).getName().replace(".kmz","").replace(".KMZ","");
        // tempPath is the folder the archive is unpacked into, derived from the base name by
        // MediaStoreFiles.resetFilePath.
        String tempPath = MediaStoreFiles.resetFilePath("DgTravel/Kmz","DgTravel/Kmz/",filename);
        try {
            //文件解压
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                extractKmz(fileUrl,tempPath);
            }else{
                ArchiveUtils.unzip(fileUrl,tempPath);
            }
            // Archives that wrap their content in a top folder named like the file are read from
            // that folder; otherwise the extraction root itself is listed. parentPath is what
            // parseKml later prefixes to LocalUrl values, so it must point at the folder holding
            // the .kml file.
            String parentPath = tempPath+"/"+filename;
            File parentFile=new File(parentPath);
            String[] files;
            if(!parentFile.exists()){
                // File.list returns null when the path is not a readable directory, which leads
                // straight to the null return.
                files = new File(tempPath).list();
                parentPath = tempPath;
            }else{
                files = parentFile.list();
            }
            // Only the first name ending in .kml or .KML is parsed, and its result is returned at
            // once, null included. File.list guarantees no order, so with several KML files the
            // one chosen is not fixed. Subfolders are not searched.
            if(files!=null){
                for (String item:files){
                    if(item.endsWith(".kml")||item.endsWith(".KML")){
                        String path = parentPath+"/"+item;
                        // Passing true and parentPath lets LocalUrl values inside the KML resolve
                        // against the folder that holds it.
                        ImportResult importResult = parseKml(path,true,parentPath);
                        if(importResult!=null){
                            Track currentTrack = importResult.getTrack();
                            // The archive name becomes the title only if the KML left the title
                            // empty.
                            if(currentTrack!=null&&TextUtils.isEmpty(currentTrack.getTitle())){
                                currentTrack.setTitle(filename);
                            }
                        }
                        return importResult;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This return is reached when the listing is null, when no KML file is found, or after an
        // exception was caught.
        return null;
    }

    /**
     * Walks the direct children of one element and recurses into Folder and Document, so
     * placemarks nested at any depth land in the same accumulators. Point placemarks become
     * TrackPoints, and placemarks with a Track or LineString child append path GeoPoints and add
     * their totals to currentTrack. Any other child element is ignored.
     */
    private static void parseKmlElement(Element kmlElement, Track currentTrack, List<TrackPoint> trackPointList, List<GeoPoint> geoPointList,boolean isKMZ,String tempPathUrl) {
        Iterator<Element> iterator = kmlElement.elementIterator();
        // Every call, including each recursive one, builds its own converter with GPS input.
        // Points use the same coord-then-convert pair as in parseGpx.
        CoordinateConverter converter=new CoordinateConverter(BaseApplication.getInstance());
        converter.from(CoordinateConverter.CoordType.GPS);
        while (iterator.hasNext()) {
            // elementIterator yields only child elements, so text and comments between elements
            // are never visited.
            Element element = iterator.next();
            // Recursion shares the same lists and Track, so document order is kept: points from a
            // nested Folder are appended at the place where that Folder appears.
            if ("Folder".equals(element.getName()) || "Document".equals(element.getName())) {
                parseKmlElement(element, currentTrack, trackPointList, geoPointList,isKMZ,tempPathUrl);
            } else if ("Placemark".equals(element.getName())) {
                // The placemark time is the trimmed <when> of its TimeStamp, or the current UTC
                // time in ISO form when there is none. It becomes a Point's createTime, and the
                // Track's createTime for route placemarks.
                Element timeStampElement = element.element("TimeStamp");
                String time = TimeUtils.nowUtcIso();
                if (timeStampElement != null) {
                    time = timeStampElement.elementTextTrim("when");
                }
                // A placemark counts as a point only if it has a direct <Point> child. Any other
                // placemark goes to the route branch, which uses it only when Track or LineString
                // is a direct child.
                Element point = element.element("Point");
                if (point != null) {
                    //位点
                    String id=element.attributeValue("id");
                    if("BeginMarker".equals(id)||"BeingMarker".equals(id)||"DestinationMarker".equals(id)){
                        continue;
                    }
                    // A missing name becomes an empty string, and that name is what the TrackPoint
                    // stores as its description.
                    String name = element.elementTextTrim("name");
                    if(name==null){
                        name="";
                    }
                    String description= point.elementTextTrim("description");
                    // Only the Point's own <coordinates> is read; without it the placemark adds
                    // nothing.
                    String coordinates =point.elementTextTrim("coordinates");
                    if (coordinates != null) {
                        TrackPoint tpl = new TrackPoint();
                        // KML orders values as longitude,latitude[,altitude]. For example,
                        // 116.39,39.91,52 gives longitude 116.39, latitude 39.91 and altitude 52.
                        // A part that is absent or fails to parse stays 0, so a bad latitude alone
                        // places the point at latitude 0.
                        String[] cs=coordinates.split(",");
                        double targetLatitude=0,targetLongitude=0,targetAltitude=0;
                        if(cs.length>1) {
                            try {
                                targetLatitude = Double.parseDouble(cs[1]);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            targetLongitude = Double.parseDouble(cs[0]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if(cs.length>2) {
                            try {
                                targetAltitude = Double.parseDouble(cs[2]);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        // Only the horizontal position is converted; the altitude is stored
                        // exactly as read.
                        LatLng  sourceLatLng= new LatLng(targetLatitude,targetLongitude);
                        converter.coord(sourceLatLng);
                        LatLng desLatLng = converter.convert();
                        tpl.setDescription(name);
                        tpl.setLongitude(desLatLng.longitude);
                        tpl.setLatitude(desLatLng.latitude);
                        tpl.setAltitude(targetAltitude);
                        tpl.setCreateTime(app.helper.TimeUtils.parseUtcIso(time));

                        // Placemark ExtendedData fills per-point values by Data name. Unknown
                        // names are ignored, and a number that fails to parse is stored as 0 after
                        // the exception is printed.
                        Element extendData=element.element("ExtendedData");
                        if(extendData!=null){
                            List<Element> dataList=extendData.elements("Data");
                            if(dataList!=null){
                                for(Element dataElement:dataList){
                                    String key=dataElement.attributeValue("name");
                                    String value=dataElement.elementTextTrim("value");
                                    // Distance, Speed, Course and the two accuracies are parsed as
                                    // doubles. ResourceType is parsed as an int, so a value such
                                    // as 2.0 fails and stores 0.
                                    if("Distance".equals(key)) {
                                        double distance=0;
                                        try {
                                            distance = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        tpl.setDistance(distance);
                                    }else if("Speed".equals(key)) {
                                        double speed=0;
                                        try {
                                            speed = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        tpl.setSpeed(speed);
                                    }else if("Course".equals(key)) {
                                        double course=0;
                                        try {
                                            course = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        tpl.setCourse(course);
                                    }else if("VerticalAccuracy".equals(key)) {
                                        double verticalAccuracy=0;
                                        try {
                                            verticalAccuracy = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        tpl.setVerticalAccuracy(verticalAccuracy);
                                    }else if("HorizontalAccuracy".equals(key)) {
                                        double horizontalAccuracy=0;
                                        try {
                                            horizontalAccuracy = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        tpl.setHorizontalAccuracy(horizontalAccuracy);
                                    }else if("ResourceType".equals(key)) {
                                        int resourceType=0;
                                        try {
                                            resourceType = Integer.parseInt(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        tpl.setResourceType(resourceType);
                                    }else if("Url".equals(key)) {
                                        String media=tpl.getResourceList();
                                        List<Resource> resources=JsonUtils.fromJsonArray(media,Resource[].class);
                                        if(resources.size()>0){
                                            resources.get(0).setUrl(value);
                                        }else {
                                            Resource resource=new Resource();
                                            resource.setUrl(value);
                                            resources.add(resource);
                                        }
                                        media=JsonUtils.toJson(resources);
                                        tpl.setResourceList(media);
                                    }else if("ThumbnailUrl".equals(key)) {
                                        String media=tpl.getResourceList();
                                        List<Resource> resources=JsonUtils.fromJsonArray(media,Resource[].class);
                                        if(resources.size()>0){
                                            resources.get(0).setThumbnailUrl(value);
                                        }else {
                                            Resource resource=new Resource();
                                            resource.setThumbnailUrl(value);
                                            resources.add(resource);
                                        }
                                        media=JsonUtils.toJson(resources);
                                        tpl.setResourceList(media);
                                    }else if("LocalUrl".equals(key) && isKMZ) {
                                        String media=tpl.getResourceList();
                                        List<Resource> resources= JsonUtils.fromJsonArray(media,Resource[].class);
                                        if(resources.size()>0){
                                            resources.get(0).setLocalUrl(tempPathUrl+"/"+value);
                                        }else {
                                            Resource resource=new Resource();
                                            resource.setLocalUrl(tempPathUrl+"/"+value);
                                            resources.add(resource);
                                        }
                                        media=JsonUtils.toJson(resources);
                                        tpl.setResourceList(media);
                                    }

                                }
                            }
                        }
                        // A ResourceType read above is reset to 0 when the resource list is still
                        // empty after all keys.
                        if(TextUtils.isEmpty(tpl.getResourceList())){
                            tpl.setResourceType(0);
                        }

                        // Only placemarks that had coordinates get here, and their order follows
                        // the document.
                        trackPointList.add(tpl);
                    }


                } else {
                    //路线
                    Element track = element.element("Track");
                    if (track != null) {
                        // The placemark name and description overwrite the Track's, so with
                        // several route placemarks the last one wins, until parseKml replaces the
                        // title with the Document name.
                        currentTrack.setTitle(element.elementTextTrim("name"));
                        currentTrack.setDescription(element.elementTextTrim("description"));
                        // The <coord> and <when> lists are paired by index. A coord without a
                        // matching when leaves that RoutePoint's createTime unset.
                        List<Element> coords = track.elements("coord");
                        List<Element> whens = track.elements("when");
                        Element extendData = track.element("ExtendedData");
                        // Per-point Speed, Course and accuracy values arrive as comma-separated
                        // strings whose i-th item belongs to the i-th coord. A list shorter than
                        // the coords leaves the later points without that value.
                        String[] speeds = null;
                        String[] courses = null;
                        String[] verticalAccuracys = null;
                        String[] horizontalAccuracys = null;
                        if (extendData != null) {
                            List<Element> dataList = extendData.elements("Data");
                            if (dataList != null) {
                                for (Element dataElement : dataList) {
                                    String key = dataElement.attributeValue("name");
                                    String value = dataElement.elementTextTrim("value");
                                    // A repeated Data name replaces the earlier array. A Data
                                    // element without <value> passes null to split, which throws
                                    // and ends the whole parse with null.
                                    if ("Speed".equals(key)) {
                                        speeds = value.split(",");
                                    } else if ("Course".equals(key)) {
                                        courses = value.split(",");
                                    } else if ("VerticalAccuracy".equals(key)) {
                                        verticalAccuracys = value.split(",");
                                    } else if ("HorizontalAccuracy".equals(key)) {
                                        horizontalAccuracys = value.split(",");
                                    }
                                }
                            }
                        }

                        // A Track without coord elements adds no marker and no totals, but it
                        // still sets createTime and reads the placemark ExtendedData below.
                        if (coords != null && coords.size() > 0) {
                            int num = 0;
                            double maxAlt = 0;
                            double minAlt = 0;
                            double prevAlt = 0;
                            double climb = 0;
                            double decline = 0;

                            double distance = 0;
                            double prevLat = 0;
                            double prevLon = 0;
                            boolean isMerge = false;
                            // This is the marker rule from parseGpx: the marker is appended only
                            // when earlier placemarks already put path points in the list, and it
                            // switches the altitude extremes to merging.
                            if (geoPointList.size() > 0) {
                                //增加独立的瞬间路线。
                                isMerge = true;
                                GeoPoint sl = new GeoPoint(1000, 1000);
                                RoutePoint rl = new RoutePoint();
                                rl.setLatitude(1000);
                                rl.setLongitude(1000);
                                sl.setObject(rl);
                                geoPointList.add(sl);
                            }
                            // Index i drives both the coords and the parallel when and extra-value
                            // lists, so the pairing holds only if the file lists them in the same
                            // order.
                            for(int i=0;i<coords.size();i++){
                                Element coordsElement=coords.get(i);
                                String coord=coordsElement.getTextTrim();
                                double targetLongitude=0;
                                double targetLatitude=0;
                                double targetAltitude=0;
                                // Track coords are separated by spaces as longitude latitude
                                // altitude, unlike the comma form in Point and LineString; for
                                // example, 116.39 39.91 52. Missing or unparsable parts stay 0.
                                String[] cs=coord.split(" ");
                                if(cs.length>1) {
                                    try {
                                        targetLatitude = Double.parseDouble(cs[1]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    targetLongitude = Double.parseDouble(cs[0]);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                if(cs.length>2) {
                                    try {
                                        targetAltitude = Double.parseDouble(cs[2]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                LatLng  sourceLatLng= new LatLng(targetLatitude,targetLongitude);
                                converter.coord(sourceLatLng);
                                LatLng desLatLng = converter.convert();
                                GeoPoint sl = new GeoPoint(desLatLng.latitude, desLatLng.longitude, targetAltitude);
                                RoutePoint rl = new RoutePoint();
                                rl.setLatitude(desLatLng.latitude);
                                rl.setLongitude(desLatLng.longitude);
                                rl.setAltitude(targetAltitude);
                                if(i<whens.size()){
                                    Element whenElement=whens.get(i);
                                    String times=whenElement.getTextTrim();
                                    rl.setCreateTime(app.helper.TimeUtils.parseUtcIso(times));
                                }

                                // Each optional per-point value is set only when its list reaches
                                // index i; a bad number is stored as 0.
                                if (speeds != null && speeds.length>i) {
                                    double speed = 0;
                                    try {
                                        speed = Double.parseDouble(speeds[i]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    rl.setSpeed(speed);
                                }
                                if (courses != null && courses.length>i) {
                                    double course = 0;
                                    try {
                                        course = Double.parseDouble(courses[i]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    rl.setCourse(course);
                                }
                                if (verticalAccuracys != null && verticalAccuracys.length>i) {
                                    double verticalAccuracy = 0;
                                    try {
                                        verticalAccuracy = Double.parseDouble(verticalAccuracys[i]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    rl.setVerticalAccuracy(verticalAccuracy);
                                }
                                if (horizontalAccuracys != null && horizontalAccuracys.length>i) {
                                    double horizontalAccuracy = 0;
                                    try {
                                        horizontalAccuracy = Double.parseDouble(horizontalAccuracys[i]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    rl.setHorizontalAccuracy(horizontalAccuracy);
                                }

                                sl.setObject(rl);
                                geoPointList.add(sl);

                                // Distance uses the raw, unconverted coordinates. prevLat and
                                // prevLon are updated at the bottom of the loop after every point,
                                // so each step measures from the point just before.
                                if (num > 0) {
                                    float[] rs = new float[1];
                                    Location.distanceBetween(prevLat, prevLon, targetLatitude, targetLongitude, rs);
                                    distance += rs[0];
                                    // The extremes use the raw altitude, seeded by the first
                                    // coord; for example, altitudes 40, 35, 60 give max 60 and min
                                    // 35.
                                    maxAlt = Math.max(targetAltitude, maxAlt);
                                    minAlt = Math.min(targetAltitude, minAlt);
                                } else {
                                    maxAlt = targetAltitude;
                                    minAlt = targetAltitude;
                                    prevAlt = targetAltitude;

                                }
                                // This is the same even-index sampling as in parseGpx: only points
                                // 0, 2, 4 and so on change climb or decline.
                                if (num % 2 == 0) {
                                    double diff = targetAltitude - prevAlt;
                                    if (diff > 0) {
                                        climb += Math.abs(diff);
                                    } else {
                                        decline += Math.abs(diff);
                                    }
                                    prevAlt = targetAltitude;
                                }

                                num++;
                                prevLon = targetLongitude;
                                prevLat = targetLatitude;
                            }

                            // Totals are added to the Track. createTime is set from the placemark
                            // time here and again after this block, so a route without coords
                            // still sets it.
                            currentTrack.setTrackPointListNumber(currentTrack.getTrackPointListNumber() + num);
                            currentTrack.setDistance(currentTrack.getDistance() + distance);
                            currentTrack.setCreateTime(app.helper.TimeUtils.parseUtcIso(time));
                            if (isMerge) {
                                currentTrack.setMaxAltitude(Math.max(maxAlt, currentTrack.getMaxAltitude()));
                                currentTrack.setMinAltitude(Math.min(minAlt, currentTrack.getMinAltitude()));
                            } else {
                                currentTrack.setMaxAltitude(maxAlt);
                                currentTrack.setMinAltitude(minAlt);
                            }

                            currentTrack.setClimbSum((int) (currentTrack.getClimbSum() + climb));
                            currentTrack.setDeclineSum((int) (currentTrack.getDeclineSum() + decline));
                        }

                        currentTrack.setCreateTime(app.helper.TimeUtils.parseUtcIso(time));

                        // The placemark's own ExtendedData is read after the computed totals, so
                        // entries such as Distance, MaxAltitude, MinAltitude, ClimbSum and
                        // DeclineSum replace what was just computed and merged. For example, a
                        // computed distance of 4200 and a Distance entry of 4500 leave 4500.
                        extendData=element.element("ExtendedData");
                        if(extendData!=null){
                            List<Element> dataList=extendData.elements("Data");
                            if(dataList!=null){
                                for(Element dataElement:dataList){
                                    String key=dataElement.attributeValue("name");
                                    String value=dataElement.elementTextTrim("value");
                                    // The start and end names, provinces and cities are copied as
                                    // text without parsing; a Data element without <value> stores
                                    // null.
                                    if("StartName".equals(key)) {
                                        currentTrack.setStartName(value);
                                    }else if("StartProvince".equals(key)) {
                                        currentTrack.setStartProvince(value);
                                    }else if("StartCity".equals(key)) {
                                        currentTrack.setStartCity(value);
                                    }else if("EndName".equals(key)) {
                                        currentTrack.setEndName(value);
                                    }else if("EndProvince".equals(key)) {
                                        currentTrack.setEndProvince(value);
                                    }else if("EndCity".equals(key)) {
                                        currentTrack.setEndCity(value);
                                    }else if("Duration".equals(key)) {
                                        // Duration, MotionDuration and RestTime use
                                        // Long.parseLong, and ClimbSum and DeclineSum use
                                        // Integer.parseInt, so a decimal such as 12.5 fails and
                                        // stores 0.
                                        long duration=0;
                                        try {
                                            duration = Long.parseLong(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setDuration(duration);
                                    }else if("Distance".equals(key)) {
                                        double distance=0;
                                        try {
                                            distance = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setDistance(distance);
                                    }else if("Speed".equals(key)) {
                                        double speed=0;
                                        try {
                                            speed = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setSpeed(speed);
                                    }else if("MaxAltitude".equals(key)) {
                                        double maxAltitude=0;
                                        try {
                                            maxAltitude = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setMaxAltitude(maxAltitude);
                                    }else if("MinAltitude".equals(key)) {
                                        double minAltitude=0;
                                        try {
                                            minAltitude = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setMinAltitude(minAltitude);
                                    }else if("MotionSpeed".equals(key)) {
                                        double motionSpeed=0;
                                        try {
                                            motionSpeed = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setMotionSpeed(motionSpeed);
                                    }else if("MaxSpeed".equals(key)) {
                                        double maxSpeed=0;
                                        try {
                                            maxSpeed = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setMaxSpeed(maxSpeed);
                                    }else if("AveragePace".equals(key)) {
                                        double averagePace=0;
                                        try {
                                            averagePace = Double.parseDouble(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setAveragePace(averagePace);
                                    }else if("ClimbSum".equals(key)) {
                                        int climbSum=0;
                                        try {
                                            climbSum = Integer.parseInt(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setClimbSum(climbSum);
                                    }else if("DeclineSum".equals(key)) {
                                        int declineSum=0;
                                        try {
                                            declineSum = Integer.parseInt(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setDeclineSum(declineSum);
                                    }else if("MotionDuration".equals(key)) {
                                        long motionDuration=0;
                                        try {
                                            motionDuration = Long.parseLong(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setMotionDuration(motionDuration);
                                    }else if("RestTime".equals(key)) {
                                        long restTime=0;
                                        try {
                                            restTime = Long.parseLong(value);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        currentTrack.setRestTime(restTime);
                                    }

                                }
                            }
                        }
                    } else {
                        // This is the LineString fallback. Its trimmed <coordinates> text is split
                        // on single spaces into tuples, and each tuple is split on commas as
                        // longitude,latitude[,altitude]. No per-point time or extra values are
                        // read, so these RoutePoints carry position and altitude only.
                        Element lineString=element.element("LineString");
                        if (lineString != null) {
                            int num = 0;
                            double maxAlt = 0;
                            double minAlt = 0;
                            double prevAlt = 0;
                            double climb = 0;
                            double decline = 0;

                            double distance = 0;
                            double prevLat = 0;
                            double prevLon = 0;
                            boolean isMerge = false;
                            // The same marker rule applies when earlier placemarks already added
                            // path points.
                            if (geoPointList.size() > 0) {
                                //增加独立的瞬间路线。
                                isMerge = true;
                                GeoPoint sl = new GeoPoint(1000, 1000);
                                RoutePoint rl = new RoutePoint();
                                rl.setLatitude(1000);
                                rl.setLongitude(1000);
                                sl.setObject(rl);
                                geoPointList.add(sl);
                            }

                            // The title is set from the placemark name, but unlike the Track
                            // branch the description is left untouched.
                            currentTrack.setTitle(element.elementTextTrim("name"));
                            String coordinates =lineString.elementTextTrim("coordinates");
                            // A missing <coordinates> makes this split throw, which ends the whole
                            // KML parse with null. An empty token, for example from two spaces in
                            // a row, parses to longitude 0 and latitude 0 and still adds a point.
                            String[] cs=coordinates.split(" ");
                            for(String coordinate:cs){
                                String[] tempC=coordinate.split(",");
                                double targetLatitude=0;
                                double targetLongitude=0;
                                double targetAltitude=0;
                                if(tempC.length>1){
                                    try {
                                        targetLatitude = Double.parseDouble(tempC[1]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if(tempC.length>0){
                                    try {
                                        targetLongitude = Double.parseDouble(tempC[0]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if(tempC.length>2) {
                                    try {
                                        targetAltitude = Double.parseDouble(tempC[2]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Conversion works as elsewhere, while the distance step below
                                // keeps using the raw tuple values.
                                LatLng  sourceLatLng= new LatLng(targetLatitude,targetLongitude);
                                converter.coord(sourceLatLng);
                                LatLng desLatLng = converter.convert();
                                GeoPoint sl = new GeoPoint(desLatLng.latitude, desLatLng.longitude, targetAltitude);
                                RoutePoint rl = new RoutePoint();
                                rl.setLatitude(desLatLng.latitude);
                                rl.setLongitude(desLatLng.longitude);
                                rl.setAltitude(targetAltitude);
                                sl.setObject(rl);
                                geoPointList.add(sl);

                                // From the second tuple on, the raw distance from the previous
                                // tuple is added. prevLat is set in both branches and prevLon
                                // after them, so both always hold the tuple just processed.
                                if (num > 0) {
                                    float[] rs = new float[1];
                                    Location.distanceBetween(prevLat, prevLon, targetLatitude, targetLongitude, rs);
                                    distance += rs[0];
                                    maxAlt = Math.max(targetAltitude, maxAlt);
                                    minAlt = Math.min(targetAltitude, minAlt);

                                    prevLat = targetLatitude;
                                } else {
                                    prevLat = targetLatitude;
                                    maxAlt = targetAltitude;
                                    minAlt = targetAltitude;
                                    prevAlt = targetAltitude;
                                }
                                if (num % 2 == 0) {
                                    double diff = targetAltitude - prevAlt;
                                    if (diff > 0) {
                                        climb += Math.abs(diff);
                                    } else {
                                        decline += Math.abs(diff);
                                    }
                                    prevAlt = targetAltitude;
                                }

                                num++;
                                prevLon = targetLongitude;

                            }

                            // Totals merge into the Track as in the other branches; no
                            // ExtendedData overrides are read for LineString placemarks.
                            currentTrack.setTrackPointListNumber(currentTrack.getTrackPointListNumber() + num);
                            currentTrack.setDistance(currentTrack.getDistance() + distance);
                            currentTrack.setCreateTime(app.helper.TimeUtils.parseUtcIso(time));
                            if (isMerge) {
                                currentTrack.setMaxAltitude(Math.max(maxAlt, currentTrack.getMaxAltitude()));
                                currentTrack.setMinAltitude(Math.min(minAlt, currentTrack.getMinAltitude()));
                            } else {
                                currentTrack.setMaxAltitude(maxAlt);
                                currentTrack.setMinAltitude(minAlt);
                            }

                            currentTrack.setClimbSum((int) (currentTrack.getClimbSum() + climb));
                            currentTrack.setDeclineSum((int) (currentTrack.getDeclineSum() + decline));
                        }
                    }
                }
            }
        }
    }

    /**
     * Unpacks every readable entry of a zip archive into outputDir, recreating its folders; API
     * level O is needed because files are written through java.nio.file.Files. Any I/O failure
     * propagates to parseKmz, which turns it into a null result.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void extractKmz(String kmzFilePath, String outputDir) throws Exception {

        ZipArchiveInputStream inputStream = null;
        String tempStr="";

        try {
            // Entry names are decoded as UTF-8, Unicode extra fields are not used, and stored
            // entries with a data descriptor are accepted. The wrapped FileInputStream is closed
            // together with this stream in finally.
            inputStream = new ZipArchiveInputStream(new FileInputStream(kmzFilePath),"UTF-8",false,true);
            // The canonical form resolves .. segments and links, so the prefix test below compares
            // resolved paths.
            String basePath = new File(outputDir).getCanonicalPath();
            ArchiveEntry entry;
            while ((entry=inputStream.getNextEntry())!=null) {
                // Entries the stream cannot decode, such as encrypted ones or ones using an
                // unsupported method, are reported on standard output and skipped, and the
                // remaining entries are still extracted.
                if (!inputStream.canReadEntryData(entry)) {
                    // entry data cannot be read, skip it
                    System.out.println("Can't read entry: " + entry);
                    continue;
                }
                // The entry name is joined under outputDir exactly as stored in the archive; the
                // canonical comparison below decides whether it is kept.
                tempStr = outputDir+File.separator+entry.getName();
                File f = new File(tempStr);
                // skip entries that would be written outside the output directory
                String entryPath = f.getCanonicalPath();
                // For example, with base /data/kmz/trip, an entry named ../other.kml resolves to
                // /data/kmz/other.kml and is skipped. Appending the separator stops
                // /data/kmz/trip2 from passing the prefix test.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                    continue;
                }
                // Existing folders are reused; a folder that cannot be created stops the whole
                // extraction with an IOException.
                if (entry.isDirectory()) {
                    if (!f.isDirectory() && !f.mkdirs()) {
                        throw new IOException("failed to create directory " + f);
                    }
                } else {
                    // Parent folders are made on demand because an archive may list a file before
                    // its folder entry, or without one at all.
                    File parent = f.getParentFile();
                    if (parent == null || (!parent.isDirectory() && !parent.mkdirs())) {
                        throw new IOException("failed to create directory " + parent);
                    }
                    // IOUtils.copy reads only the current entry's bytes from the zip stream, and
                    // newOutputStream overwrites any file already at that path.
                    try (OutputStream o = Files.newOutputStream(f.toPath())) {
                        IOUtils.copy(inputStream, o);
                    }
                }
            }
        }finally {
            // This close runs even when an entry throws, so the archive file is not left open.
            if(inputStream!=null) {
                inputStream.close();
            }
        }
    }
}
