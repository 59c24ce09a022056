/*
 * Carries one picture record: an id and parentId, position and motion readings, place text, a
 * description, raw exif text, capture and creation times, a state code and one Resource. Accessors
 * store and return values unchanged, with no checks or links between fields.
 */
package com.zendavan.commonlib.bean;

public class ZenvoNorBean {
    /**
     * id and parentId are ints defaulting to 0, so an unset parent looks the same as a parent
     * whose id is 0.
     */
    private int id;
    /**
     * Like the other doubles, latitude defaults to 0.0 when never set, which matches a real
     * reading of 0.
     */
    private double latitude;
    /**
     * Holds one Resource reference, null until set. The setter keeps the caller's object, so later
     * changes to it show through getResource().
     */
    private Resource resource;
    private double altitude;
    private double speed;
    private double course;
    private String city;
    private double longitude;
    private int state;
    /**
     * exif is a String, not an Exif object. Nothing in this class parses it into the Exif bean's
     * fields or builds it from them.
     */
    private String exif;
    /**
     * takeTime and createTime are separate longs with no unit applied here, and neither is filled
     * from the other.
     */
    private long takeTime;
    private int parentId;
    private double horizontalAccuracy;
    private String address;
    private String province;
    private double verticalAccuracy;
    private double heading;
    private String desc;
    private long createTime;
    /**
     * associatedId is free text kept apart from the int ids, and nothing here checks it against id
     * or parentId.
     */
    private String associatedId;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setHorizontalAccuracy(double horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAssociatedId() {
        return associatedId;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }


    public String getDesc() {
        return desc;
    }

    public String getExif() {
        return exif;
    }

    public double getHeading() {
        return heading;
    }

    public double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getParentId() {
        return parentId;
    }

    public String getProvince() {
        return province;
    }

    public Resource getResource() {
        return resource;
    }

    public double getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public double getVerticalAccuracy() {
        return verticalAccuracy;
    }
}
