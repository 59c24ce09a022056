/*
 * Pairs two point lists for one track: areaPoints, which OfflineMapPresenter draws as a filled
 * polygon and zooms to, and trackPoints, which it draws as a polyline over that polygon.
 */
package com.zendavan.mine.bean;

import com.zendavan.map.utils.GeoPoint;

import java.util.List;

public class TrackArea {
    private List<GeoPoint> areaPoints;
    private List<GeoPoint> trackPoints;

    public List<GeoPoint> getAreaPoints() {
        return areaPoints;
    }

    public List<GeoPoint> getTrackPoints() {
        return trackPoints;
    }

    public void setAreaPoints(List<GeoPoint> areaPoints) {
        this.areaPoints = areaPoints;
    }

    public void setTrackPoints(List<GeoPoint> trackPoints) {
        this.trackPoints = trackPoints;
    }
}
