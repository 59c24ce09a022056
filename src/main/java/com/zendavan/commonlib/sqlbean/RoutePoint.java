/*
 * Holds one recorded route point: a position reading with accuracy, speed, course and heading
 * values, a distance value, location text and a creation time, behind plain getters and setters.
 * It travels through an Android Parcel. writeToParcel writes a fixed field order, the Parcel
 * constructor reads it back in the same order, and CREATOR calls that constructor. The nullable
 * autoincrementId is encoded with a presence byte ahead of its long.
 */
package com.zendavan.commonlib.sqlbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:轨迹点
 */
public class RoutePoint implements Parcelable {
    /**
     * Boxed so that null can mean unset; it is parcelled behind a presence byte.
     */
    private Long autoincrementId;//自增id
    private double latitude;
    private double longitude;
    private double altitude;
    /**
     * Stored and parcelled as given; nothing in this class computes it from the coordinates.
     */
    private double distance;
    private double horizontalAccuracy;
    private double verticalAccuracy;
    private double speed;
    private double course;
    private double heading;
    private String province;
    private String city;
    private String address;
    private long createTime;

    /**
     * Assigns each argument unchecked. The argument order matches the parcel order, with distance
     * right after altitude.
     */
    public RoutePoint(Long autoincrementId, double latitude, double longitude, double altitude, double distance, double horizontalAccuracy, double verticalAccuracy, double speed, double course, double heading, String province, String city, String address, long createTime) {
        this.autoincrementId = autoincrementId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.distance =distance;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.speed = speed;
        this.course = course;
        this.heading = heading;
        this.province = province;
        this.city = city;
        this.address = address;
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public double getAltitude() {
        return altitude;
    }

    public Long getAutoincrementId() {
        return autoincrementId;
    }

    public String getCity() {
        return city;
    }

    public double getCourse() {
        return course;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getDistance() {
        return distance;
    }

    public double getHeading() {
        return heading;
    }

    public double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public double getSpeed() {
        return speed;
    }

    public double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAutoincrementId(Long autoincrementId) {
        this.autoincrementId = autoincrementId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setHorizontalAccuracy(double horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels carry values without names, so this order must match the Parcel constructor write
     * for read. A new field needs a write here and a read there at the same position. The flags
     * argument is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only byte 0; a value such as 7 writes byte 1 and then the long 7. The
        // check also keeps auto-unboxing from throwing on null.
        if (autoincrementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(autoincrementId);
        }
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.altitude);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.horizontalAccuracy);
        dest.writeDouble(this.verticalAccuracy);
        dest.writeDouble(this.speed);
        dest.writeDouble(this.course);
        dest.writeDouble(this.heading);
        // Null strings survive the round trip, because Parcel's string encoding records null.
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeLong(this.createTime);
    }

    /**
     * Leaves the doubles and createTime at 0 and the strings and autoincrementId null until the
     * setters fill them.
     */
    public RoutePoint() {
    }

    /**
     * Matches writeToParcel read for read. Data written in any other order shifts every later
     * value into the wrong field.
     */
    public RoutePoint(Parcel in) {
        // Byte 0 means no long was written, so none is read and the id stays null.
        if (in.readByte() == 0) {
            autoincrementId = null;
        } else {
            autoincrementId = in.readLong();
        }
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.altitude = in.readDouble();
        this.distance = in.readDouble();
        this.horizontalAccuracy = in.readDouble();
        this.verticalAccuracy = in.readDouble();
        this.speed = in.readDouble();
        this.course = in.readDouble();
        this.heading = in.readDouble();
        this.province = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.createTime = in.readLong();
    }

    /**
     * Android finds this public static field by its name when it rebuilds RoutePoint objects from
     * a parcel.
     */
    public static final Parcelable.Creator<RoutePoint> CREATOR = new Parcelable.Creator<RoutePoint>() {
        @Override
        public RoutePoint createFromParcel(Parcel source) {
            return new RoutePoint(source);
        }

        @Override
        public RoutePoint[] newArray(int size) {
            // Returns an array of the requested size whose slots start null.
            return new RoutePoint[size];
        }
    };
}
