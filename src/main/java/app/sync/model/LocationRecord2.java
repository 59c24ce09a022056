/*
 * Plain mutable holder for one location entry: an optional id, phone, associated id, coordinates,
 * text content and creation time.
 */
package app.sync.model;

public class LocationRecord2
{
    /**
     * Boxed, so it can be null, unlike the primitive fields.
     */
    private Long id;
    private String phone;
    private String associatedId;
    private double longitude;
    private double latitude;
    private String content;
    /**
     * A plain long; this class fixes no unit or epoch.
     */
    private long createTime;

    /**
     * Longitude comes before latitude here, so swapped arguments silently transpose the stored
     * position.
     */
    public LocationRecord2(Long id, String phone, String associatedId,
                           double longitude, double latitude, String content, long createTime) {
        this.id = id;
        this.phone = phone;
        this.associatedId = associatedId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.content = content;
        this.createTime = createTime;
    }

    /**
     * Leaves id, phone, associatedId and content null and the numbers 0, for callers that fill
     * fields through setters.
     */
    public LocationRecord2() {
    }


    public String getAssociatedId() {
        return associatedId;
    }

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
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

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

}
