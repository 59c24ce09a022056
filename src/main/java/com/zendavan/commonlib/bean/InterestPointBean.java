/*
 * Carries one point of interest: position and motion readings as doubles, place and contact text,
 * numeric type and state codes, a creation time and a list of attached Resource objects. Setters
 * store and getters return each value unchanged, with no checks or conversions, and no field is
 * computed from another.
 */
package com.zendavan.commonlib.bean;

import java.util.List;

public class InterestPointBean {
    /**
     * resourceType is an int set independently of resourceList, and nothing here checks it against
     * the resources in the list.
     */
    private int resourceType;
    /**
     * Unset doubles such as longitude and latitude read as 0.0, which cannot be told apart from a
     * real coordinate of 0. Callers need another signal to know whether a position was set.
     */
    private double longitude;
    private String province;
    /**
     * createTime is a raw long with no unit or time zone applied here, and it is returned as
     * stored.
     */
    private long createTime;
    private double horizontalAccuracy;
    private double heading;
    /**
     * type and state are plain ints that default to 0. The class gives no meaning to any value and
     * accepts negatives.
     */
    private int type;
    private String contactNumber;
    private double altitude;
    private int state;
    private double verticalAccuracy;
    private String description;
    private double speed;
    private double latitude;
    private String title;
    private String associatedId;
    private double course;
    private String city;
    private String address;
    /**
     * The list starts as null, not empty, so iterating getResourceList() without a null check
     * throws NullPointerException.
     */
    private List<Resource> resourceList;

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHorizontalAccuracy(double horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public int getResourceType() {
        return resourceType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public double getHeading() {
        return heading;
    }

    public int getType() {
        return type;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public int getState() {
        return state;
    }

    public double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public String getDescription() {
        return description;
    }

    public double getSpeed() {
        return speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTitle() {
        return title;
    }

    public String getAssociatedId() {
        return associatedId;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Resource> getResourceList() {
        return resourceList;
    }

    /**
     * The setter keeps the caller's list reference, and the getter returns that same reference.
     * Adding to or clearing the list on either side therefore changes what this bean holds.
     */
    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }
}
