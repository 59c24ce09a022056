/*
 * Small working replacement for gpx-parser's model (me.himanshusoni.gpxparser, not served by
 * Maven Central): the members this app calls. Like the library, a new GPX starts with empty sets;
 * the sets keep insertion (file) order.
 */
package me.himanshusoni.gpxparser.modal;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class GPX {
    private Metadata metadata;
    private HashSet<Waypoint> waypoints = new LinkedHashSet<>();
    private HashSet<Track> tracks = new LinkedHashSet<>();
    private HashSet<Route> routes = new LinkedHashSet<>();

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public HashSet<Waypoint> getWaypoints() {
        return waypoints;
    }

    public HashSet<Track> getTracks() {
        return tracks;
    }

    public HashSet<Route> getRoutes() {
        return routes;
    }

    public void addWaypoint(Waypoint waypoint) {
        waypoints.add(waypoint);
    }

    public void addTrack(Track track) {
        tracks.add(track);
    }

    public void addRoute(Route route) {
        routes.add(route);
    }
}
