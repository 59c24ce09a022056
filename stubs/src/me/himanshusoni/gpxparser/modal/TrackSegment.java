/*
 * Small working replacement for gpx-parser's <trkseg> model (see GPX).
 */
package me.himanshusoni.gpxparser.modal;

import java.util.ArrayList;

public class TrackSegment {
    private ArrayList<Waypoint> waypoints = new ArrayList<>();

    public ArrayList<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(ArrayList<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }
}
