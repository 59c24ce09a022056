package com.zendavan.map.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.maplib.api.MapPoint;

/**
 * The map library's point: osmdroid's GeoPoint (latitude, longitude, altitude in degrees and
 * metres) with the fork's setCoords that also takes the altitude, and an object the point carries
 * (e.g. the recorded RoutePoint it was made from).
 */
public class GeoPoint extends org.osmdroid.util.GeoPoint implements MapPoint {
    private Object object;

    /** Read back as this class from osmdroid's parcel (latitude, longitude, altitude). */
    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in.readDouble(), in.readDouble(), in.readDouble());
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };

    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public GeoPoint(double latitude, double longitude, double altitude) {
        super(latitude, longitude, altitude);
    }

    public void setCoords(double latitude, double longitude, double altitude) {
        setCoords(latitude, longitude);
        setAltitude(altitude);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
