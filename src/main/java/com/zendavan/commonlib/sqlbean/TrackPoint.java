/*
 * Holds one sampled point of a track as a plain data object: position, altitude, distance,
 * horizontal and vertical accuracy, speed, course and heading, plus a description, a state and
 * resource fields. It is filled by the full constructor, by the empty constructor and setters, or
 * from an Android Parcel through CREATOR. writeToParcel and the Parcel constructor share one field
 * sequence. Both nullable Long fields, autoincrementId first and sourceId last, are each preceded
 * by a presence byte.
 */
package com.zendavan.commonlib.sqlbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two fields, autoincrementId and sourceId, are boxed Longs and may be null; the others are
 * Strings or primitives.
 */
public class TrackPoint implements Parcelable {
    /**
     * 主键 自增长
     */
    private Long autoincrementId;
    /**
     * id
     */
    private int id;
    /**
     * 关联轨迹id
     */
    private int trackId;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 海拔（米）
     */
    private double altitude;
    /**
     * 行驶距离（米）
     */
    private double distance;
    /**
     * 描述
     */
    private String description;
    /**
     * 状态
     */
    private int state;
    /**
     * 实体类型
     */
    private int resourceType;
    /**
     * 资源列表
     */
    private String resourceList;
    /**
     * 水平精度估计，单位：米
     */
    private double horizontalAccuracy;
    /**
     * 垂直精度估计，单位：米
     */
    private double verticalAccuracy;
    /**
     * 速度(千米/小时)
     */
    private double speed;
    /**
     * 对地方向，单位：度
     */
    private double course;
    /**
     * 对手机方向，单位：度
     */
    private double heading;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 源头id
     */
    private Long sourceId;

    /**
     * Stores each argument directly with no checks. Latitude comes before longitude here, while
     * Track's constructor takes longitude first, so argument lists for the two classes cannot be
     * built in the same positional pattern.
     */
    public TrackPoint(Long autoincrementId, int id, int trackId, double latitude,
            double longitude, double altitude, double distance, String description,
            int state, int resourceType, String resourceList, double horizontalAccuracy,
            double verticalAccuracy, double speed, double course, double heading,
            long createTime, Long sourceId) {
        this.autoincrementId = autoincrementId;
        this.id = id;
        this.trackId = trackId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.distance = distance;
        this.description = description;
        this.state = state;
        this.resourceType = resourceType;
        this.resourceList = resourceList;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.speed = speed;
        this.course = course;
        this.heading = heading;
        this.createTime = createTime;
        this.sourceId = sourceId;
    }

    public double getAltitude() {
        return altitude;
    }

    /**
     * May return null when the id was never set or when the parcel carried a 0 flag byte for it.
     */
    public Long getAutoincrementId() {
        return autoincrementId;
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

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getResourceList() {
        return resourceList;
    }

    public int getResourceType() {
        return resourceType;
    }

    /**
     * May return null, either when unset or after a parcel round trip that carried a 0 flag byte
     * for this field.
     */
    public Long getSourceId() {
        return sourceId;
    }

    public double getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }

    public int getTrackId() {
        return trackId;
    }

    public double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAutoincrementId(Long autoincrementId) {
        this.autoincrementId = autoincrementId;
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

    public void setResourceList(String resourceList) {
        this.resourceList = resourceList;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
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
     * Writes fields in the sequence the Parcel constructor reads them. The flags argument is not
     * consulted. Adding, removing or reordering a write requires the same change in the reading
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte for the nullable id: 0 alone for null, or 1 followed by the long. An id of
        // 7 becomes byte 1 then long 7.
        if (autoincrementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(autoincrementId);
        }
        dest.writeInt(id);
        dest.writeInt(trackId);
        // Latitude precedes longitude here and in the reader; the two doubles are
        // indistinguishable in the stream, so swapping one side would silently exchange them.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeDouble(distance);
        dest.writeString(description);
        dest.writeInt(state);
        dest.writeInt(resourceType);
        dest.writeString(resourceList);
        dest.writeDouble(horizontalAccuracy);
        dest.writeDouble(verticalAccuracy);
        dest.writeDouble(speed);
        dest.writeDouble(course);
        dest.writeDouble(heading);
        dest.writeLong(createTime);
        // sourceId uses the same flag-byte framing but comes last, so the reader checks its flag
        // only after createTime. A null sourceId ends the parcel with the single byte 0.
        if (sourceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sourceId);
        }
    }

    /**
     * Leaves both Long fields and the Strings null and every number at 0, for filling through the
     * setters.
     */
    public TrackPoint() {
    }

    /**
     * CREATOR is the static entry the Parcelable mechanism uses. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the given size whose slots are all
     * null.
     */
    public static final Creator<TrackPoint> CREATOR = new Creator<TrackPoint>() {
        @Override
        public TrackPoint createFromParcel(Parcel in) {
            return new TrackPoint(in);
        }

        @Override
        public TrackPoint[] newArray(int size) {
            return new TrackPoint[size];
        }
    };

    /**
     * Mirrors writeToParcel step for step. A mismatch in any position shifts all later values, for
     * example making trackId receive the bytes written for id.
     */
    public TrackPoint(Parcel in) {
        // The flag byte decides whether a long follows: 0 leaves autoincrementId null and reads
        // nothing more for it.
        if (in.readByte() == 0) {
            autoincrementId = null;
        } else {
            autoincrementId = in.readLong();
        }
        id = in.readInt();
        trackId = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        distance = in.readDouble();
        description = in.readString();
        state = in.readInt();
        resourceType = in.readInt();
        resourceList = in.readString();
        horizontalAccuracy = in.readDouble();
        verticalAccuracy = in.readDouble();
        speed = in.readDouble();
        course = in.readDouble();
        heading = in.readDouble();
        createTime = in.readLong();
        // The second flag byte, read after createTime, frames sourceId the same way; a non-zero
        // flag means the next long is the value.
        if (in.readByte() == 0) {
            sourceId = null;
        } else {
            sourceId = in.readLong();
        }
    }
}
