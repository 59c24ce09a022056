/*
 * Holds a capture position and time: latitude and longitude as doubles defaulting to 0.0, and
 * takeTime as a long defaulting to 0, each read and written through plain accessors.
 */
package com.zendavan.commonlib.bean;

public class Metadata {

    private double latitude;
    private double longitude;
    private long takeTime;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }
}
