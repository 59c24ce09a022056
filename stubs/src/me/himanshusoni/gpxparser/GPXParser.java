/*
 * Small working replacement for gpx-parser's reader (me.himanshusoni.gpxparser, not served by
 * Maven Central): reads GPX 1.1 metadata, waypoints, routes and tracks with dom4j. Elements are
 * matched by local name, so files with or without the GPX namespace read alike. A file whose root
 * is not <gpx>, or which is not well-formed XML, throws.
 */
package me.himanshusoni.gpxparser;

import me.himanshusoni.gpxparser.modal.GPX;
import me.himanshusoni.gpxparser.modal.Metadata;
import me.himanshusoni.gpxparser.modal.Person;
import me.himanshusoni.gpxparser.modal.Route;
import me.himanshusoni.gpxparser.modal.Track;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import java.io.InputStream;
import java.util.Date;

import javax.xml.datatype.DatatypeFactory;

/**
 * Reads only the metadata name, description, time and author name, and for each point its lat,
 * lon, ele, time and name, whereas the library's parser also reads further GPX fields such as
 * links, symbols and extensions.
 */
public class GPXParser {

    public GPX parseGPX(InputStream in) throws DocumentException, SAXException {
        SAXReader reader = new SAXReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document document = reader.read(in);
        Element root = document.getRootElement();
        if (!"gpx".equals(root.getName())) {
            throw new DocumentException("root element is <" + root.getName() + ">, not <gpx>");
        }
        GPX gpx = new GPX();
        Element meta = root.element("metadata");
        if (meta != null) {
            Metadata metadata = new Metadata();
            metadata.setName(meta.elementText("name"));
            metadata.setDesc(meta.elementText("desc"));
            metadata.setTime(parseTime(meta.elementTextTrim("time")));
            Element author = meta.element("author");
            if (author != null) {
                Person person = new Person();
                person.setName(author.elementText("name"));
                metadata.setAuthor(person);
            }
            gpx.setMetadata(metadata);
        }
        for (Element wpt : root.elements("wpt")) {
            gpx.addWaypoint(parsePoint(wpt));
        }
        for (Element rte : root.elements("rte")) {
            Route route = new Route();
            route.setName(rte.elementText("name"));
            route.setDescription(rte.elementText("desc"));
            for (Element rtept : rte.elements("rtept")) {
                route.addRoutePoint(parsePoint(rtept));
            }
            gpx.addRoute(route);
        }
        for (Element trk : root.elements("trk")) {
            Track track = new Track();
            track.setName(trk.elementText("name"));
            track.setDescription(trk.elementText("desc"));
            for (Element trkseg : trk.elements("trkseg")) {
                TrackSegment segment = new TrackSegment();
                for (Element trkpt : trkseg.elements("trkpt")) {
                    segment.getWaypoints().add(parsePoint(trkpt));
                }
                track.addTrackSegment(segment);
            }
            gpx.addTrack(track);
        }
        return gpx;
    }

    private static Waypoint parsePoint(Element element) {
        Waypoint point = new Waypoint(Double.parseDouble(element.attributeValue("lat").trim()),
                Double.parseDouble(element.attributeValue("lon").trim()));
        String ele = element.elementTextTrim("ele");
        if (ele != null && ele.length() > 0) {
            point.setElevation(Double.parseDouble(ele));
        }
        point.setTime(parseTime(element.elementTextTrim("time")));
        point.setName(element.elementText("name"));
        return point;
    }

    /**
     * An xsd:dateTime ("2020-05-01T08:00:00Z", with or without fractions or an offset); null when
     * absent or unreadable.
     */
    private static Date parseTime(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(text).toGregorianCalendar().getTime();
        } catch (Exception e) {
            return null;
        }
    }
}
