/*
 * Small working replacement for gpx-parser's point model (<wpt>, <trkpt>, <rtept>; see GPX).
 * Like the library, elevation is a plain double (0 when the file has no <ele>).
 */
package me.himanshusoni.gpxparser.modal;

import java.util.Date;

public class Waypoint {
    private double latitude;
    private double longitude;
    private double elevation;
    private Date time;
    private String name;

    public Waypoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getElevation() {
        return elevation;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
