/*
 * Mutable value holder for one located resource: a position (latitude, longitude, altitude), a
 * distance, accuracy and motion readings, an int state and resource type with a URL, and a
 * province, city, address and creation time. It is filled either by the eighteen-argument
 * constructor or by the no-arg constructor followed by setters. No method reads one field to
 * derive another, and nothing is validated. Equality is Object identity, since the class declares
 * no equals or hashCode.
 */
package app.sync.model;

/**
 * 地理资源
 */
public class GeoResource {

    /**
     * Boxed, so an instance can carry no ID (null), which is how the no-arg constructor leaves it.
     */
    private Long autoincrementId;

    /**
     * No range check: a latitude outside -90..90, or a NaN, is stored as given.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    private double distance;

    private String description;
    private int state;

    /**
     * Plain int code paired with resourceUrl; no constants for its values appear in this class.
     */
    private int resourceType;
    private String resourceUrl;

    /**
     * Accuracy, speed, course and heading are independent raw doubles; nothing here ties course to
     * heading or checks that accuracy is positive.
     */
    private double horizontalAccuracy;
    private double verticalAccuracy;
    private double speed;
    private double course;
    private double heading;

    private String province;
    private String city;

    private String address;
    /**
     * Stored as a long, with no unit or clock applied by this class.
     */
    private long createTime;

    /**
     * Arguments are taken in declaration order; runs of doubles (latitude through distance,
     * horizontalAccuracy through heading) mean two swapped values still compile, so callers must
     * match positions exactly.
     */
    public GeoResource(Long autoincrementId,double latitude, double longitude, double altitude, double distance,
                       String description, int state, int resourceType, String resourceUrl,
                       double horizontalAccuracy, double verticalAccuracy, double speed, double course, double heading,
                       String province, String city, String address, long createTime) {
        this.autoincrementId = autoincrementId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.distance = distance;
        this.description = description;
        this.state = state;
        this.resourceType = resourceType;
        this.resourceUrl = resourceUrl;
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

    /**
     * Numbers start at 0 and strings at null, so an unset instance reads as coordinates (0.0, 0.0)
     * rather than as missing.
     */
    public GeoResource(){}

    /**
     * Each setter and getter touches only its own field, so any subset may be set in any order.
     */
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

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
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

    public String getDescription() {
        return description;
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

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public double getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
