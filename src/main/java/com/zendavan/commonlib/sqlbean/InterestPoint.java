/*
 * Holds one point of interest as a mutable record: a position reading with accuracy, speed, course
 * and heading values, location text, title, description and contact strings, integer type and
 * state codes, an attachment type and list, a creation time, and two ids (a nullable local
 * autoincrementId and an int id). The getters and setters only read and write fields and do no
 * validation. Objects cross Android component or process boundaries as a Parcelable: writeToParcel
 * writes the fields in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR sends unparcelling to that constructor, so the two lists must always change
 * together.
 */
package com.zendavan.commonlib.sqlbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:兴趣点类
 */
public class InterestPoint implements Parcelable {
    /**
     * A boxed Long, so null can stand for an id that is not yet assigned; writeToParcel and the
     * Parcel constructor carry that null through a presence byte.
     */
    private Long autoincrementId;//自增id
    private String phone;//手机号
    /**
     * Independent of autoincrementId: the two ids are set and parcelled separately, and nothing
     * here links them.
     */
    private int id;//后端返回的兴趣点id
    private String associatedId;//关联id
    private double latitude;//纬度
    private double longitude;//经度
    private double altitude;//海拔
    private double horizontalAccuracy;//水平精度
    private double verticalAccuracy;//垂直精度
    private double speed;//移动速度
    private double course;//行驶方向;
    private double heading;//方向角
    private String title;//标题
    private int type;//类型
    private String address;//地址
    private String province;//省份
    private String city;//城市
    private String description;//描述
    private String contactNumber;//联系电话
    private int state;//审核状态
    private int resourceType;//现场附件类型
    private String resourceList;//	现场附件列表
    private long createTime;//创建时间

    /**
     * Copies each argument into its field unchecked, so null strings, NaN or out-of-range
     * coordinates pass straight through. The argument order matches the parcel order, which makes
     * it easy to check one against the other.
     */
    public InterestPoint(Long autoincrementId, String phone, int id, String associatedId, double latitude, double longitude, double altitude, double horizontalAccuracy, double verticalAccuracy, double speed, double course, double heading, String title, int type, String address, String province, String city, String description, String contactNumber, int state, int resourceType, String resourceList, long createTime) {
        this.autoincrementId = autoincrementId;
        this.phone = phone;
        this.id = id;
        this.associatedId = associatedId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.speed = speed;
        this.course = course;
        this.heading = heading;
        this.title = title;
        this.type = type;
        this.address = address;
        this.province = province;
        this.city = city;
        this.description = description;
        this.contactNumber = contactNumber;
        this.state = state;
        this.resourceType = resourceType;
        this.resourceList = resourceList;
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getAssociatedId() {
        return associatedId;
    }

    public Long getAutoincrementId() {
        return autoincrementId;
    }

    public String getCity() {
        return city;
    }

    public String getContactNumber() {
        return contactNumber;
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

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getResourceList() {
        return resourceList;
    }

    public int getResourceType() {
        return resourceType;
    }

    public double getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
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

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public void setAutoincrementId(Long autoincrementId) {
        this.autoincrementId = autoincrementId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setResourceList(String resourceList) {
        this.resourceList = resourceList;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, only values in sequence. Adding, moving or removing a write
     * without the matching read in the Parcel constructor shifts every later value into the wrong
     * field. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte goes before the long. A null id writes only byte 0, while an id of 42
        // writes byte 1 and then the long 42. Without this check, unboxing a null id would throw.
        if (autoincrementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(autoincrementId);
        }
        // Any of the strings may be null; Parcel's string encoding keeps the null, and readString
        // returns it as null.
        dest.writeString(this.phone);
        dest.writeInt(this.id);
        dest.writeString(this.associatedId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.altitude);
        dest.writeDouble(this.horizontalAccuracy);
        dest.writeDouble(this.verticalAccuracy);
        dest.writeDouble(this.speed);
        dest.writeDouble(this.course);
        dest.writeDouble(this.heading);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.address);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.description);
        dest.writeString(this.contactNumber);
        dest.writeInt(this.state);
        dest.writeInt(this.resourceType);
        dest.writeString(this.resourceList);
        dest.writeLong(this.createTime);
    }

    /**
     * Leaves the numbers at 0 and the strings and autoincrementId null; callers fill the object
     * through the setters.
     */
    public InterestPoint() {
    }

    /**
     * Reads values in exactly writeToParcel's order, so the parcel must be positioned at data that
     * writeToParcel wrote; otherwise each value lands in the wrong field.
     */
    public InterestPoint(Parcel in) {
        // Byte 0 means writeToParcel saw a null id and wrote no long, so none is read; any other
        // byte means a long follows.
        if (in.readByte() == 0) {
            autoincrementId = null;
        } else {
            autoincrementId = in.readLong();
        }
        this.phone = in.readString();
        this.id = in.readInt();
        this.associatedId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.altitude = in.readDouble();
        this.horizontalAccuracy = in.readDouble();
        this.verticalAccuracy = in.readDouble();
        this.speed = in.readDouble();
        this.course = in.readDouble();
        this.heading = in.readDouble();
        this.title = in.readString();
        this.type = in.readInt();
        this.address = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.description = in.readString();
        this.contactNumber = in.readString();
        this.state = in.readInt();
        this.resourceType = in.readInt();
        this.resourceList = in.readString();
        this.createTime = in.readLong();
    }

    /**
     * Android looks up this public static field by the name CREATOR when rebuilding objects from a
     * parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<InterestPoint> CREATOR = new Creator<InterestPoint>() {
        @Override
        public InterestPoint createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new InterestPoint(source);
        }

        @Override
        public InterestPoint[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new InterestPoint[size];
        }
    };
}
