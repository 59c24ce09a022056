/*
 * Small working replacement for gpx-parser's writer (me.himanshusoni.gpxparser, not served by
 * Maven Central): writes a GPX 1.1 document (metadata, waypoints, routes, tracks) with dom4j.
 * Coordinates are written as plain decimals, times as UTC xsd:dateTime with milliseconds.
 */
package me.himanshusoni.gpxparser;

import me.himanshusoni.gpxparser.modal.GPX;
import me.himanshusoni.gpxparser.modal.Metadata;
import me.himanshusoni.gpxparser.modal.Route;
import me.himanshusoni.gpxparser.modal.Track;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes only the metadata name, description, author name and time, and for each point its lat,
 * lon, ele, time and name, under a fixed creator attribute; the library's writer also writes
 * further GPX fields such as links and extensions.
 */
public class GPXWriter {

    public void writeGPX(GPX gpx, OutputStream out) throws IOException {
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("gpx", "http://www.topografix.com/GPX/1/1");
        root.addAttribute("version", "1.1");
        root.addAttribute("creator", "DgTravel");
        Metadata metadata = gpx.getMetadata();
        if (metadata != null) {
            Element meta = root.addElement("metadata");
            addText(meta, "name", metadata.getName());
            addText(meta, "desc", metadata.getDesc());
            if (metadata.getAuthor() != null) {
                addText(meta.addElement("author"), "name", metadata.getAuthor().getName());
            }
            addTime(meta, metadata.getTime());
        }
        for (Waypoint waypoint : gpx.getWaypoints()) {
            addPoint(root, "wpt", waypoint);
        }
        for (Route route : gpx.getRoutes()) {
            Element rte = root.addElement("rte");
            addText(rte, "name", route.getName());
            addText(rte, "desc", route.getDescription());
            for (Waypoint waypoint : route.getRoutePoints()) {
                addPoint(rte, "rtept", waypoint);
            }
        }
        for (Track track : gpx.getTracks()) {
            Element trk = root.addElement("trk");
            addText(trk, "name", track.getName());
            addText(trk, "desc", track.getDescription());
            for (TrackSegment segment : track.getTrackSegments()) {
                Element trkseg = trk.addElement("trkseg");
                for (Waypoint waypoint : segment.getWaypoints()) {
                    addPoint(trkseg, "trkpt", waypoint);
                }
            }
        }
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");
        XMLWriter writer = new XMLWriter(out, format);
        writer.write(document);
        writer.flush();
    }

    private static void addPoint(Element parent, String name, Waypoint waypoint) {
        Element point = parent.addElement(name);
        point.addAttribute("lat", BigDecimal.valueOf(waypoint.getLatitude()).toPlainString());
        point.addAttribute("lon", BigDecimal.valueOf(waypoint.getLongitude()).toPlainString());
        point.addElement("ele").addText(BigDecimal.valueOf(waypoint.getElevation()).toPlainString());
        addTime(point, waypoint.getTime());
        addText(point, "name", waypoint.getName());
    }

    private static void addTime(Element parent, Date time) {
        if (time != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            parent.addElement("time").addText(format.format(time));
        }
    }

    private static void addText(Element parent, String name, String text) {
        if (text != null) {
            parent.addElement(name).addText(text);
        }
    }
}
