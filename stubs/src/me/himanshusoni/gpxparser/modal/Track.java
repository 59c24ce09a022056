/*
 * Small working replacement for gpx-parser's <trk> model (see GPX).
 */
package me.himanshusoni.gpxparser.modal;

import java.util.ArrayList;

/**
 * Keeps only name, description and segments, fewer fields than the library's track.
 */
public class Track {
    private String name;
    private String description;
    private ArrayList<TrackSegment> trackSegments = new ArrayList<>();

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

    public ArrayList<TrackSegment> getTrackSegments() {
        return trackSegments;
    }

    public void addTrackSegment(TrackSegment trackSegment) {
        trackSegments.add(trackSegment);
    }
}
