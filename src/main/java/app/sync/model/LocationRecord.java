/*
 * Mutable holder for one position reading linked to a phone string, with coordinates, altitude,
 * accuracy, bearing, speed, address and creation time. Its shape matches LocationHistory field for
 * field, yet the two are separate types, so a value must be copied field by field to move between
 * them. No field is computed from another, and no input is checked.
 */
package app.sync.model;

/**
 * 地理位置记录
 */
public class LocationRecord {

    /**
     * Null until assigned, since it is a boxed Long and the no-arg constructor does not set it.
     */
    private Long autoincrementId;
    private String phone;
    private double latitude;
    private double longitude;
    private double altitude;
    private double accuracy;
    private double bearing;
    private double speed;
    private String address;
    private long createTime;

    /**
     * Order is phone, then latitude, longitude, altitude, accuracy, bearing and speed; these
     * doubles share a type, so misordered arguments are not caught at compile time.
     */
    public LocationRecord(Long autoincrementId,String phone,double latitude, double longitude, double altitude,
                          double accuracy, double bearing, double speed, String address, long createTime) {
        this.autoincrementId = autoincrementId;
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.speed = speed;
        this.address = address;
        this.createTime = createTime;
    }

    /**
     * Strings and the ID stay null; all numeric fields are 0.
     */
    public LocationRecord(){}

    public double getAccuracy() {
        return accuracy;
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

    public double getBearing() {
        return bearing;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public double getSpeed() {
        return speed;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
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

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    /**
     * createTime is stored as given, with no unit or clock applied here.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }
}
