/*
 * Turns one recorded trip into a GPX, KML or KMZ file and returns whatever the storage helper
 * reports for the saved file. Each exporter takes the same three inputs: the Track with its title,
 * description and summary figures, the TrackPoint list of annotated markers, and the GeoPoint
 * route list whose attached objects are RoutePoint records. Route coordinates outside the valid
 * latitude/longitude range are not positions but segment breaks, and both the GPX and KML builders
 * split the route there. exportKml and exportKmz share buildKmlDocument; its ext flag lets the KMZ
 * path point markers at media copied beside the document, which is why exportKmz copies media
 * before it builds and zips. Every coordinate goes through CoordinateUtils.convert, whose result
 * is read as latitude at index 0 and longitude at index 1.
 */
package app.export;

import android.text.TextUtils;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.UserInfo;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;

import app.helper.ArchiveUtils;
import app.helper.StringUtils;
import app.helper.TimeUtils;
import app.helper.MediaStoreFiles;
import app.helper.CoordinateUtils;
import app.helper.JsonUtils;
import app.helper.AppPreferences;
import app.helper.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.himanshusoni.gpxparser.modal.GPX;
import me.himanshusoni.gpxparser.modal.Metadata;
import me.himanshusoni.gpxparser.modal.Person;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

import org.dom4j.Branch;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 导出工具
 */
public class ExportUtils {
    private static final String TAG = "ExportUtils";

    /**
     * 输出Gpx
     */
    public static String exportGpx(Track track, List<TrackPoint> trackPoints, List<GeoPoint> routePoints){
        // Builds a GPX object in memory and returns the result of MediaStoreFiles.saveGpxFile,
        // with the file named after the track title plus .gpx. User info is looked up by the
        // track's phone; with none, or no user inside it, the metadata carries no author.
        UserInfo userInfo = AppPreferences.getInstance().getUserInfo(track.getPhone());
        GPX gpx = new GPX();

        Metadata metadata = new Metadata();
        // Title and description go into the GPX metadata; the same pair is set again on the final
        // track below.
        metadata.setName(track.getTitle());
        metadata.setDesc(track.getDescription());
        // getCreateTime is treated as epoch milliseconds here and for every point, since it feeds
        // new Date(long).
        metadata.setTime(new Date(track.getCreateTime()));
        if (userInfo != null && userInfo.getUser() != null) {
            Person author = new Person();
            // Only a null nickname falls back to the phone; an empty nickname is kept as an empty
            // author name.
            if(userInfo.getUser().getNickname()!=null){
                author.setName(userInfo.getUser().getNickname());
            }else{
                author.setName(StringUtils.nullToEmpty(userInfo.getUser().getPhone()));
            }
            metadata.setAuthor(author);
        }
        gpx.setMetadata(metadata);

        // Annotated TrackPoints become standalone GPX waypoints, not track points, so they appear
        // as markers beside the route; each keeps its altitude and time, and its description
        // becomes the waypoint name.
        for(int i = 0; i < trackPoints.size(); i++){
            TrackPoint p = trackPoints.get(i);
            // convert returns a pair read as latitude at [0] and longitude at [1]; every export in
            // this class relies on that order.
            double[] real = CoordinateUtils.convert(p.getLatitude(),p.getLongitude());
            Waypoint point = new Waypoint(real[0],real[1]);
            point.setElevation(p.getAltitude());
            point.setTime(new Date(p.getCreateTime()));
            point.setName(p.getDescription());
            gpx.addWaypoint(point);
        }

        // One GPX track holding one segment is filled at a time; the three locals are replaced
        // together whenever a break marker appears.
        me.himanshusoni.gpxparser.modal.Track tr = new me.himanshusoni.gpxparser.modal.Track();
        TrackSegment segment = new TrackSegment();
        ArrayList<Waypoint> wayList = new ArrayList<>();
        for(int i = 0; i<routePoints.size(); i++) {
            // A point with latitude outside -90..90 or longitude outside -180..180 is a break
            // marker, not a position. Example: the route [A, B, marker, C] gives two tracks, one
            // holding A and B and one holding C; a leading marker, or two markers in a row, adds a
            // track whose segment is empty.
            GeoPoint g = routePoints.get(i);
            // 越界坐标作为分段标记
            if(g.getLatitude() < -90 || g.getLatitude() > 90 || g.getLongitude() < -180 || g.getLongitude() > 180){
                // The finished segment is put into the current track and the track into the GPX
                // before all three are replaced, so no collected point is dropped; the marker
                // itself is never written.
                segment.setWaypoints(wayList);
                tr.addTrackSegment(segment);
                gpx.addTrack(tr);
                tr = new me.himanshusoni.gpxparser.modal.Track();
                segment = new TrackSegment();
                wayList = new ArrayList<>();
                continue;
            }
            // Every non-marker GeoPoint must carry a RoutePoint as its object, because that
            // object's creation time supplies the point time; any other object makes this cast
            // throw ClassCastException.
            RoutePoint p = (RoutePoint) g.getObject();
            double[] real = CoordinateUtils.convert(g.getLatitude(),g.getLongitude());
            Waypoint point = new Waypoint(real[0],real[1]);
            point.setLongitude(real[1]);
            point.setLatitude(real[0]);
            // Altitude comes from the GeoPoint, not from the RoutePoint.
            point.setElevation(g.getAltitude());
            point.setTime(new Date(p.getCreateTime()));
            wayList.add(point);
        }
        // Name and description are set on the last track only; tracks closed at break markers are
        // added without them.
        tr.setName(track.getTitle());
        segment.setWaypoints(wayList);
        tr.setDescription(track.getDescription());
        // The loop adds tracks only when it meets a marker, so the final run of points is added
        // here; an empty route list yields one titled track with an empty segment.
        tr.addTrackSegment(segment);
        //最后一段轨迹添加到gpx
        gpx.addTrack(tr);

        // The file name is the raw track title plus .gpx, so two tracks with the same title map to
        // the same name.
        return MediaStoreFiles.saveGpxFile(gpx,"DgTravel/Gpx","DgTravel/Gpx/",track.getTitle()+".gpx");
    }

    /**
     * 输出Kml文件
     */
    public static String exportKml(Track track, List<TrackPoint> trackPoints, List<GeoPoint> routePoints){
        // Builds the document with ext false, so marker styles and extended data depend only on
        // encoded URLs and never on local media paths, then saves it as the title plus .kml.
        Document doc = buildKmlDocument(track,trackPoints,routePoints, false);
        return MediaStoreFiles.saveXmlDocument(doc,"DgTravel/Kml","DgTravel/Kml/",track.getTitle()+".kml");
    }

    /**
     * 构建kml
     */
    private static Document buildKmlDocument(Track track, List<TrackPoint> trackPoints, List<GeoPoint> routePoints, boolean ext){
        // Assembles the whole KML tree in a fixed order: document header with device and author
        // data, shared styles, a marker folder and a track folder. The track folder gets one
        // Placemark holding a gx:Track for each run of route points between break markers. The
        // marker folder gets a start and an end marker from the first and last route points and
        // one Placemark per TrackPoint. With ext true, a marker whose first resource has a local
        // file also counts as media and gains a LocalUrl entry relative to the KMZ folder.
        Document doc = DocumentHelper.createDocument();
        doc.setXMLEncoding("UTF-8");
        // The default KML 2.2 namespace and the gx prefix declared here are what make the later
        // gx:Track and gx:coord element names resolve.
        Element kml = doc.addElement("kml","http://www.opengis.net/kml/2.2");
        kml.addNamespace("gx","http://www.google.com/kml/ext/2.2");

        Element document = kml.addElement("Document");
        document.addAttribute("id","DuDuDriver");
        // Title and description are written as CDATA so markup characters in user text need no
        // escaping.
        document.addElement("name").addCDATA(track.getTitle());
        document.addElement("phoneNumber").addText(track.getPhone());
        document.addElement("description").addCDATA("创建自 图钉轨迹");

        Element timestamp = document.addElement("TimeStamp");
        // The document timestamp is the export time, while placemark timestamps below use the
        // recorded creation times.
        timestamp.addElement("when").addText(TimeUtils.nowUtcIso());

        UserInfo userInfo = AppPreferences.getInstance().getUserInfo(track.getPhone());
        Element extend = document.addElement("ExtendedData");
        Element exData_1 = extend.addElement("Data");
        exData_1.addAttribute("name", "TerminalVersionName");
        // Version name and code are read from the application instance, so the document records
        // which build of the app wrote it.
        exData_1.addElement("value").addText(DeviceUtils.getVersionName(BaseApplication.getInstance()));
        Element exData_2 = extend.addElement("Data");
        exData_2.addAttribute("name", "TerminalVersionCode");
        exData_2.addElement("value").addText(String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance())));
        Element exData_3 = extend.addElement("Data");
        exData_3.addAttribute("name", "TerminalType");
        exData_3.addElement("value").addText("1");
        Element exData_4 = extend.addElement("Data");
        exData_4.addAttribute("name", "protocolVersion");
        exData_4.addElement("value").addText("1.0.0");
        // The Author entry is added only when user info and its user exist, with the same
        // nickname-then-phone fallback as the GPX metadata.
        if (userInfo != null &&userInfo.getUser() != null) {
            Element exData_5 = extend.addElement("Data");
            exData_5.addAttribute("name", "Author");
            if(userInfo.getUser().getNickname() != null){
                exData_5.addElement("value").addText(userInfo.getUser().getNickname());
            }else {
                exData_5.addElement("value").addText(StringUtils.nullToEmpty(userInfo.getUser().getPhone()));
            }
        }

        // Styles are declared before any Placemark; styleUrl values such as #TrackStyle refer to
        // them by id within this document.
        Element trackstyle_normal = document.addElement("Style");
        trackstyle_normal.addAttribute("id","TrackStyleNormal");
        trackstyle_normal.addElement("IconStyle").addElement("Icon").addElement("href")
                .addText("https://assets.example/static/track/icon/location.png");
        Element lineStyle_normal = trackstyle_normal.addElement("LineStyle");
        lineStyle_normal.addElement("color").addText("ee0000ff");
        lineStyle_normal.addElement("width").addText("5.000000");

        Element trackstyle_light = document.addElement("Style");
        trackstyle_light.addAttribute("id","TrackStyleHighlight");
        trackstyle_light.addElement("IconStyle").addElement("Icon").addElement("href")
                .addText("https://assets.example/static/track/icon/location.png");
        Element lineStyle_light = trackstyle_light.addElement("LineStyle");
        lineStyle_light.addElement("color").addText("ff0000ff");
        lineStyle_light.addElement("width").addText("7.000000");

        // The StyleMap with id TrackStyle pairs the normal and highlight styles, which differ only
        // in line color and width (5 against 7).
        Element trackstyleMap = document.addElement("StyleMap");
        trackstyleMap.addAttribute("id","TrackStyle");
        Element pair_normal = trackstyleMap.addElement("Pair");
        pair_normal.addElement("key").addText("normal");
        pair_normal.addElement("styleUrl").addText("#TrackStyleNormal");
        Element pair_light = trackstyleMap.addElement("Pair");
        pair_light.addElement("key").addText("highlight");
        pair_light.addElement("styleUrl").addText("#TrackStyleHighlight");

        Element linestyle = document.addElement("Style");
        linestyle.addAttribute("id","LineStringStyle");
        Element lineStyle = linestyle.addElement("LineStyle");
        lineStyle.addElement("color").addText("dd5cba55");
        lineStyle.addElement("width").addText("6.000000");

        // BeginStyle and DestinationStyle are used by the start and end markers built after the
        // track.
        Element beginstyle = document.addElement("Style");
        beginstyle.addAttribute("id","BeginStyle");
        beginstyle.addElement("IconStyle").addElement("Icon").addElement("href")
                .addText("https://assets.example/static/track/icon/start.png");

        Element destinationstyle = document.addElement("Style");
        destinationstyle.addAttribute("id","DestinationStyle");
        destinationstyle.addElement("IconStyle").addElement("Icon").addElement("href")
                .addText("https://assets.example/static/track/icon/end.png");

        // The marker styles share one label color and differ only in icon; the marker loop chooses
        // the picture, video or text one.
        Element stypeAudio = document.addElement("Style");
        stypeAudio.addAttribute("id","MarkerStyleAudio");
        stypeAudio.addElement("IconStyle").addElement("Icon").addElement("href")
                .addText("https://assets.example/static/track/icon/audio.png");
        stypeAudio.addElement("LabelStyle").addElement("color").addText("ff00ffff");

        Element stypeText = document.addElement("Style");
        stypeText.addAttribute("id","MarkerStyleText");
        stypeText.addElement("IconStyle").addElement("Icon").addElement("href")
                .addText("https://assets.example/static/track/icon/word.png");
        stypeText.addElement("LabelStyle").addElement("color").addText("ff00ffff");

        Element stypePicture = document.addElement("Style");
        stypePicture.addAttribute("id","MarkerStylePicture");
        stypePicture.addElement("IconStyle").addElement("Icon").addElement("href")
                .addText("https://assets.example/static/track/icon/picture.png");
        stypePicture.addElement("LabelStyle").addElement("color").addText("ff00ffff");

        Element stypeVideo = document.addElement("Style");
        stypeVideo.addAttribute("id","MarkerStyleVideo");
        stypeVideo.addElement("IconStyle").addElement("Icon").addElement("href")
                .addText("https://assets.example/static/track/icon/video.png");
        stypeVideo.addElement("LabelStyle").addElement("color").addText("ff00ffff");

        //标注图标
        Element folder1 = document.addElement("Folder");
        // The marker folder is created now but filled only after the track folder is done, so in
        // the output it still comes before the track folder.
        folder1.addAttribute("id","Marker");
        folder1.addElement("name").addCDATA("标注点");

        //轨迹
        Element folder2 = document.addElement("Folder");
        folder2.addAttribute("id","TrackFolder");
        folder2.addElement("name").addCDATA("轨迹");

        // The first track Placemark; each break marker below replaces this reference with a new
        // Placemark carrying the same header fields.
        Element placemark_trackstring = folder2.addElement("Placemark");
        placemark_trackstring.addAttribute("id","TrackString");
        placemark_trackstring.addElement("name").addCDATA(track.getTitle());
        placemark_trackstring.addElement("phoneNumber").addText(track.getPhone());
        placemark_trackstring.addElement("description").addCDATA(track.getDescription());
        placemark_trackstring.addElement("styleUrl").addText("#TrackStyle");
        timestamp = placemark_trackstring.addElement("TimeStamp");
        timestamp.addElement("when").addText(TimeUtils.formatUtcIso(track.getCreateTime()));

        Element gxTrack = placemark_trackstring.addElement("gx:Track");
        // Per-point speed, course and accuracies are gathered into comma-joined strings, one set
        // per gx:Track, because gx:Track itself holds only coordinates and times. Example: speeds
        // 1.5 and 2 give 1.500000,2.000000, with a trailing comma.
        StringBuilder speed = new StringBuilder();
        StringBuilder course = new StringBuilder();
        StringBuilder verticalAccuracy = new StringBuilder();
        StringBuilder horizontalAccuracy = new StringBuilder();
        for(int i = 0; i<routePoints.size(); i++) {
            // Same break test as in the GPX export. On a marker, the collected strings are written
            // into the current gx:Track's ExtendedData, then a new Placemark, gx:Track and four
            // builders start the next run.
            GeoPoint p = routePoints.get(i);
            // 越界坐标作为分段标记：结束当前轨迹并开始新的Placemark
            if(p.getLatitude() < -90 || p.getLatitude() > 90 || p.getLongitude() < -180 || p.getLongitude() > 180){
                Element trackExData = gxTrack.addElement("ExtendedData");
                Element data_speed = trackExData.addElement("Data");
                data_speed.addAttribute("name","Speed");
                data_speed.addElement("value").addText(speed.toString());
                Element data_course = trackExData.addElement("Data");
                data_course.addAttribute("name","Course");
                data_course.addElement("value").addText(course.toString());
                Element data_verticalAccuracy = trackExData.addElement("Data");
                data_verticalAccuracy.addAttribute("name","VerticalAccuracy");
                data_verticalAccuracy.addElement("value").addText(verticalAccuracy.toString());
                Element data_horizontalAccuracy = trackExData.addElement("Data");
                data_horizontalAccuracy.addAttribute("name","HorizontalAccuracy");
                data_horizontalAccuracy.addElement("value").addText(horizontalAccuracy.toString());

                // The new Placemark repeats the title, phone, description, style and creation time
                // of the first, so every run is drawn with the same style.
                placemark_trackstring = folder2.addElement("Placemark");
                placemark_trackstring.addAttribute("id","TrackString");
                placemark_trackstring.addElement("name").addCDATA(track.getTitle());
                placemark_trackstring.addElement("phoneNumber").addText(track.getPhone());
                placemark_trackstring.addElement("description").addCDATA(track.getDescription());
                placemark_trackstring.addElement("styleUrl").addText("#TrackStyle");
                timestamp = placemark_trackstring.addElement("TimeStamp");
                timestamp.addElement("when").addText(TimeUtils.formatUtcIso(track.getCreateTime()));

                gxTrack = placemark_trackstring.addElement("gx:Track");
                speed = new StringBuilder();
                course = new StringBuilder();
                verticalAccuracy = new StringBuilder();
                horizontalAccuracy = new StringBuilder();
                // The marker itself adds no coordinate.
                continue;
            }
            // As in the GPX export, the attached object must be a RoutePoint, which supplies the
            // time, speed, course and accuracies.
            RoutePoint routePoint = (RoutePoint) p.getObject();
            double[] real = CoordinateUtils.convert(p.getLatitude(),p.getLongitude());
            Element coordinate = gxTrack.addElement("gx:coord");
            // gx:coord takes space-separated longitude, latitude and altitude, hence index 1
            // first; Locale.US keeps a dot as the decimal separator whatever the device locale.
            // Example: a converted pair [30.5, 114.25] at altitude 20 gives 114.250000 30.500000
            // 20.000000.
            coordinate.addText(String.format(Locale.US,"%.6f",real[1]) + " "
                    + String.format(Locale.US,"%.6f",real[0])
                    + " " + String.format(Locale.US,"%.6f",p.getAltitude()));

            // Each gx:coord is followed by its when, keeping coordinates and times paired one for
            // one in point order.
            Element whentime = gxTrack.addElement("when");
            whentime.addText(TimeUtils.formatUtcIso(routePoint.getCreateTime()));

            speed.append(String.format(Locale.US,"%.6f",routePoint.getSpeed())).append(",");
            course.append(String.format(Locale.US,"%.6f",routePoint.getCourse())).append(",");
            verticalAccuracy.append(String.format(Locale.US,"%.6f",routePoint.getVerticalAccuracy())).append(",");
            horizontalAccuracy.append(String.format(Locale.US,"%.6f",routePoint.getHorizontalAccuracy())).append(",");
        }

        // The last run is closed here, because the loop closes runs only at markers.
        Element trackExData = gxTrack.addElement("ExtendedData");
        Element data_speed = trackExData.addElement("Data");
        data_speed.addAttribute("name","Speed");
        data_speed.addElement("value").addText(speed.toString());
        Element data_course = trackExData.addElement("Data");
        data_course.addAttribute("name","Course");
        data_course.addElement("value").addText(course.toString());
        Element data_velocityAccuracy = trackExData.addElement("Data");
        data_velocityAccuracy.addAttribute("name","VerticalAccuracy");
        data_velocityAccuracy.addElement("value").addText(verticalAccuracy.toString());
        Element data_horizontalAccuracy = trackExData.addElement("Data");
        data_horizontalAccuracy.addAttribute("name","HorizontalAccuracy");
        data_horizontalAccuracy.addElement("value").addText(horizontalAccuracy.toString());

        // Trip summary figures go only on the last track Placemark, after its gx:Track. Duration,
        // climb, decline, motion duration and rest time are written with String.valueOf, the other
        // figures with six decimals.
        Element trackEData = placemark_trackstring.addElement("ExtendedData");
        Element data_startName = trackEData.addElement("Data");
        data_startName.addAttribute("name","StartName");
        data_startName.addElement("value").addCDATA(track.getStartName());
        Element data_startProvince = trackEData.addElement("Data");
        data_startProvince.addAttribute("name","StartProvince");
        data_startProvince.addElement("value").addCDATA(track.getStartProvince());
        Element data_startCity = trackEData.addElement("Data");
        data_startCity.addAttribute("name","StartCity");
        data_startCity.addElement("value").addCDATA(track.getStartCity());
        Element data_endName = trackEData.addElement("Data");
        data_endName.addAttribute("name","EndName");
        data_endName.addElement("value").addCDATA(track.getEndName());
        Element data_endProvince = trackEData.addElement("Data");
        data_endProvince.addAttribute("name","EndProvince");
        data_endProvince.addElement("value").addCDATA(track.getEndProvince());
        Element data_endCity = trackEData.addElement("Data");
        data_endCity.addAttribute("name","EndCity");
        data_endCity.addElement("value").addCDATA(track.getEndCity());

        Element data_Duration = trackEData.addElement("Data");
        data_Duration.addAttribute("name","Duration");
        data_Duration.addElement("value").addText(String.valueOf(track.getDuration()));
        Element data_Distance = trackEData.addElement("Data");
        data_Distance.addAttribute("name","Distance");
        data_Distance.addElement("value").addText(String.format(Locale.US,"%.6f",track.getDistance()));
        Element data_Speed = trackEData.addElement("Data");
        data_Speed.addAttribute("name","Speed");
        data_Speed.addElement("value").addText(String.format(Locale.US,"%.6f",track.getSpeed()));
        Element data_MaxAltitude = trackEData.addElement("Data");
        data_MaxAltitude.addAttribute("name","MaxAltitude");
        data_MaxAltitude.addElement("value").addText(String.format(Locale.US,"%.6f",track.getMaxAltitude()));
        Element data_MinAltitude = trackEData.addElement("Data");
        data_MinAltitude.addAttribute("name","MinAltitude");
        data_MinAltitude.addElement("value").addText(String.format(Locale.US,"%.6f",track.getMinAltitude()));
        Element data_MotionSpeed = trackEData.addElement("Data");
        data_MotionSpeed.addAttribute("name","MotionSpeed");
        data_MotionSpeed.addElement("value").addText(String.format(Locale.US,"%.6f",track.getMotionSpeed()));
        Element data_MaxSpeed = trackEData.addElement("Data");
        data_MaxSpeed.addAttribute("name","MaxSpeed");
        data_MaxSpeed.addElement("value").addText(String.format(Locale.US,"%.6f",track.getMaxSpeed()));
        Element data_AveragePace = trackEData.addElement("Data");
        data_AveragePace.addAttribute("name","AveragePace");
        data_AveragePace.addElement("value").addText(String.format(Locale.US,"%.6f",track.getAveragePace()));
        Element data_ClimbSum = trackEData.addElement("Data");
        data_ClimbSum.addAttribute("name","ClimbSum");
        data_ClimbSum.addElement("value").addText(String.valueOf(track.getClimbSum()));
        Element data_DeclineSum = trackEData.addElement("Data");
        data_DeclineSum.addAttribute("name","DeclineSum");
        data_DeclineSum.addElement("value").addText(String.valueOf(track.getDeclineSum()));
        Element data_MotionDuration = trackEData.addElement("Data");
        data_MotionDuration.addAttribute("name","MotionDuration");
        data_MotionDuration.addElement("value").addText(String.valueOf(track.getMotionDuration()));
        Element data_RestTime = trackEData.addElement("Data");
        data_RestTime.addAttribute("name","RestTime");
        data_RestTime.addElement("value").addText(String.valueOf(track.getRestTime()));

        //起点标注
        GeoPoint begin = routePoints.get(0);
        // routePoints.get(0) throws IndexOutOfBoundsException on an empty list, and this point's
        // object must be a RoutePoint. The start marker takes its time from that point and its
        // address from the track's start name.
        RoutePoint pBegin = (RoutePoint) begin.getObject();
        Element beginPlacemark = folder1.addElement("Placemark");
        beginPlacemark.addAttribute("id","BeginMarker");
        beginPlacemark.addElement("name").addCDATA("起点");
        beginPlacemark.addElement("address").addCDATA(track.getStartName());
        beginPlacemark.addElement("styleUrl").addText("#BeginStyle");
        timestamp = beginPlacemark.addElement("TimeStamp");
        timestamp.addElement("when").addText(TimeUtils.formatUtcIso(pBegin.getCreateTime()));
        // Point coordinates are comma-separated longitude, latitude and altitude, unlike the
        // space-separated gx:coord.
        double[] beginPoint = CoordinateUtils.convert(begin.getLatitude(),begin.getLongitude());
        beginPlacemark.addElement("Point").addElement("coordinates")
                .addText(String.format(Locale.US,"%.6f",beginPoint[1])
                        + "," + String.format(Locale.US,"%.6f",beginPoint[0])
                        + "," + String.format(Locale.US,"%.6f",begin.getAltitude()));

        //终点标注
        GeoPoint end = routePoints.get(routePoints.size()-1);
        // The end marker mirrors the start marker, using the last route point and the track's end
        // name.
        RoutePoint pEnd = (RoutePoint) end.getObject();
        Element endPlacemark = folder1.addElement("Placemark");
        endPlacemark.addAttribute("id","DestinationMarker");
        endPlacemark.addElement("name").addCDATA("终点");
        endPlacemark.addElement("address").addCDATA(track.getEndName());
        endPlacemark.addElement("styleUrl").addText("#DestinationStyle");
        timestamp = endPlacemark.addElement("TimeStamp");
        timestamp.addElement("when").addText(TimeUtils.formatUtcIso(pEnd.getCreateTime()));
        double[] endPoint = CoordinateUtils.convert(end.getLatitude(),end.getLongitude());
        endPlacemark.addElement("Point").addElement("coordinates")
                .addText(String.format(Locale.US,"%.6f",endPoint[1])
                        + "," + String.format(Locale.US,"%.6f",endPoint[0])
                        + "," + String.format(Locale.US,"%.6f",end.getAltitude()));

        // Each TrackPoint becomes a marker Placemark without an id; its style and description
        // depend on the resource type and on the first parsed resource.
        for (TrackPoint p: trackPoints) {
            Element placemark = folder1.addElement("Placemark");
            placemark.addElement("name").addCDATA(p.getDescription());
            placemark.addElement("phoneNumber").addText(track.getPhone());
            // An empty resource list string sets type 0 on the caller's TrackPoint object before
            // any parsing, so the JSON parser never receives an empty string and the ResourceType
            // written later reads 0.
            if(TextUtils.isEmpty(p.getResourceList())){
                p.setResourceType(0);
            }
            // Type 1 gets the picture style and type 2 the video style, each only when the first
            // resource has something to point to; otherwise the marker falls back to the text
            // style with the point description.
            if(p.getResourceType() == 1){
                List<Resource> res = JsonUtils.fromJsonArray(p.getResourceList(),Resource[].class);
                if(res.size()>0){
                    // With ext, a non-empty local path alone is enough for the media style;
                    // without ext, or when the local path is empty, the encoded URL decides.
                    if(ext){
                        if(TextUtils.isEmpty(res.get(0).getLocalUrl())){
                            if(!TextUtils.isEmpty(res.get(0).getEncodedUrl())){
                                placemark.addElement("styleUrl").addText("#MarkerStylePicture");
                                // Media markers carry an empty description; their media reference
                                // goes into the ExtendedData added below.
                                placemark.addElement("description").addCDATA("");
                            }else {
                                placemark.addElement("styleUrl").addText("#MarkerStyleText");
                                placemark.addElement("description").addCDATA(p.getDescription());
                            }
                        }else {
                            File file = new File(res.get(0).getLocalUrl());
                            placemark.addElement("styleUrl").addText("#MarkerStylePicture");
                            placemark.addElement("description").addCDATA("");
                        }
                    }else {
                        if(!TextUtils.isEmpty(res.get(0).getEncodedUrl())){
                            placemark.addElement("styleUrl").addText("#MarkerStylePicture");
                            placemark.addElement("description").addCDATA("");
                        }else {
                            placemark.addElement("styleUrl").addText("#MarkerStyleText");
                            placemark.addElement("description").addCDATA(p.getDescription());
                        }
                    }
                }else {
                    // A list that parses to zero entries also downgrades the point to type 0,
                    // which the ResourceType entry then records.
                    p.setResourceType(0);
                    placemark.addElement("styleUrl").addText("#MarkerStyleText");
                    placemark.addElement("description").addCDATA(p.getDescription());
                }
            }else if(p.getResourceType() == 2){
                List<Resource> res = JsonUtils.fromJsonArray(p.getResourceList(),Resource[].class);
                if(res.size()>0){
                    if(ext){
                        if(TextUtils.isEmpty(res.get(0).getLocalUrl())){
                            if(!TextUtils.isEmpty(res.get(0).getEncodedUrl())){
                                placemark.addElement("styleUrl").addText("#MarkerStyleVideo");
                                placemark.addElement("description").addCDATA("");
                            }else {
                                placemark.addElement("styleUrl").addText("#MarkerStyleText");
                                placemark.addElement("description").addCDATA(p.getDescription());
                            }
                        }else {
                            placemark.addElement("styleUrl").addText("#MarkerStyleVideo");
                            File file = new File(res.get(0).getLocalUrl());
                            placemark.addElement("description").addCDATA("");
                        }
                    }else {
                        if(!TextUtils.isEmpty(res.get(0).getEncodedUrl())){
                            placemark.addElement("styleUrl").addText("#MarkerStyleVideo");
                            placemark.addElement("description").addCDATA("");
                        }else {
                            placemark.addElement("styleUrl").addText("#MarkerStyleText");
                            placemark.addElement("description").addCDATA(p.getDescription());
                        }
                    }
                }else {
                    p.setResourceType(0);
                    placemark.addElement("styleUrl").addText("#MarkerStyleText");
                    placemark.addElement("description").addCDATA(p.getDescription());
                }
            }else {
                // Any other type, including 0, becomes a text marker.
                placemark.addElement("styleUrl").addText("#MarkerStyleText");
                placemark.addElement("description").addCDATA(p.getDescription());
            }


            // Time, point and per-point data follow the style, in the same layout for every
            // marker.
            timestamp = placemark.addElement("TimeStamp");
            timestamp.addElement("when").addText(TimeUtils.formatUtcIso(p.getCreateTime()));
            double[] real = CoordinateUtils.convert(p.getLatitude(),p.getLongitude());
            placemark.addElement("Point").addElement("coordinates")
                    .addText(String.format(Locale.US,"%.6f",real[1])
                            + "," + String.format(Locale.US,"%.6f",real[0])
                            + "," + String.format(Locale.US,"%.6f",p.getAltitude()));

            Element exdata = placemark.addElement("ExtendedData");
            Element exData_Distance = exdata.addElement("Data");
            exData_Distance.addAttribute("name","Distance");
            exData_Distance.addElement("value").addText(String.format(Locale.US,"%.6f",p.getDistance()));
            Element exData_Speed = exdata.addElement("Data");
            exData_Speed.addAttribute("name","Speed");
            exData_Speed.addElement("value").addText(String.format(Locale.US,"%.6f",p.getSpeed()));
            Element exData_Course = exdata.addElement("Data");
            exData_Course.addAttribute("name","Course");
            exData_Course.addElement("value").addText(String.format(Locale.US,"%.6f",p.getCourse()));
            Element exData_VerticalAccuracy = exdata.addElement("Data");
            exData_VerticalAccuracy.addAttribute("name","VerticalAccuracy");
            exData_VerticalAccuracy.addElement("value").addText(String.format(Locale.US,"%.6f",p.getVerticalAccuracy()));
            Element exData_HorizontalAccuracy = exdata.addElement("Data");
            exData_HorizontalAccuracy.addAttribute("name","HorizontalAccuracy");
            exData_HorizontalAccuracy.addElement("value").addText(String.format(Locale.US,"%.6f",p.getHorizontalAccuracy()));
            Element exData_ResourceType = exdata.addElement("Data");
            exData_ResourceType.addAttribute("name","ResourceType");
            // Written after the branches above, so it reports the type after any reset to 0, not
            // the stored input value.
            exData_ResourceType.addElement("value").addText(String.valueOf(p.getResourceType()));

            // Only types 1 and 2 go on to add resource URLs.
            if(p.getResourceType() != 1 && p.getResourceType() != 2){
                continue;
            }

            // The list is parsed again; only the first resource is used, and each URL entry is
            // added only when its value is non-empty.
            List<Resource> res = JsonUtils.fromJsonArray(p.getResourceList(),Resource[].class);
            if(res.size()>0){
                if(!TextUtils.isEmpty(res.get(0).getEncodedUrl())){
                    Element exData_Url = exdata.addElement("Data");
                    exData_Url.addAttribute("name","Url");
                    exData_Url.addElement("value").addCDATA(res.get(0).getEncodedUrl());
                }
                if(!TextUtils.isEmpty(res.get(0).getThumbnailUrl())){
                    Element exData_Thumbnail = exdata.addElement("Data");
                    exData_Thumbnail.addAttribute("name","ThumbnailUrl");
                    exData_Thumbnail.addElement("value").addCDATA(res.get(0).getThumbnailUrl());
                }
                // LocalUrl is written only for KMZ, as a path relative to the archive root:
                // picture/ or video/ plus the file name, the two subfolders exportKmz copies media
                // into. Example: a type 1 point whose local path ends in a.jpg gives
                // picture/a.jpg.
                if(ext && !TextUtils.isEmpty(res.get(0).getLocalUrl())){
                    Element exData_LocalUrl = exdata.addElement("Data");
                    exData_LocalUrl.addAttribute("name","LocalUrl");
                    File file = new File(res.get(0).getLocalUrl());
                    if(p.getResourceType() == 1){
                        exData_LocalUrl.addElement("value").addCDATA("picture/"+file.getName());
                    }else {
                        exData_LocalUrl.addElement("value").addCDATA("video/"+file.getName());
                    }
                }
            }
        }

        return doc;
    }

    /**
     * KMZ文件
     */
    public static String exportKmz(Track track, List<TrackPoint> trackPoints, List<GeoPoint> routePoints){
        // resetFilePath prepares a folder named after the track title, and the returned path is
        // the archive root; the archive file is that path plus .kmz.
        String dir = MediaStoreFiles.resetFilePath("DgTravel/Kmz","DgTravel/Kmz/",track.getTitle());

        // Media is copied first, from the first resource only, into the picture or video subfolder
        // that the LocalUrl entries written with ext true refer to.
        for(TrackPoint p: trackPoints){
            if(p.getResourceType() == 1){
                List<Resource> res = JsonUtils.fromJsonArray(p.getResourceList(),Resource[].class);
                if(res.size()>0 && !TextUtils.isEmpty(res.get(0).getLocalUrl())){
                    MediaStoreFiles.copyFile(res.get(0).getLocalUrl(),dir+"/picture");
                }
            }else if(p.getResourceType() == 2){
                List<Resource> res = JsonUtils.fromJsonArray(p.getResourceList(),Resource[].class);
                if(res.size()>0 && !TextUtils.isEmpty(res.get(0).getLocalUrl())){
                    MediaStoreFiles.copyFile(res.get(0).getLocalUrl(),dir+"/video");
                }
            }
        }
        // ext true is what adds the LocalUrl entries and lets a local file alone choose the media
        // style.
        Document doc = buildKmlDocument(track,trackPoints,routePoints, true);
        // The document is always saved as doc.kml in the KML location and then copied into the
        // archive folder, so it sits at the archive root next to the media folders.
        String kml = MediaStoreFiles.saveXmlDocument(doc,"DgTravel/Kml","DgTravel/Kml/","doc.kml");
        MediaStoreFiles.copyFile(kml,dir);

        try {
            String kmzFile = dir+".kmz";
            File file = new File(kmzFile);
            // An existing archive at the target path is deleted first, so the zip step writes a
            // new file.
            if(file.exists()){
                file.delete();
            }
            ArchiveUtils.zip(dir,kmzFile);
            // On success the archive path is returned.
            return kmzFile;

        }catch (Exception e){
            e.printStackTrace();
        }

        // Any exception from the archive step is printed and the method returns null instead.
        return null;
    }
}
