/*
 * Small working replacement for gpx-parser's <rte> model (see GPX).
 */
package me.himanshusoni.gpxparser.modal;

import java.util.ArrayList;

/**
 * Keeps only name, description and points, fewer fields than the library's route.
 */
public class Route {
    private String name;
    private String description;
    private ArrayList<Waypoint> routePoints = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<Waypoint> getRoutePoints() {
        return routePoints;
    }

    public void addRoutePoint(Waypoint waypoint) {
        routePoints.add(waypoint);
    }
}
