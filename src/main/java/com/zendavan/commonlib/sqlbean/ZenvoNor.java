/*
 * Holds one entry made of a resource string and its integer type, a position reading with
 * accuracy, speed, course and heading values, location text, a description and a title. It also
 * keeps timestamps both as raw longs and as preformatted strings, an EXIF string, and links to
 * other records through parentId, associatedId and sourceId. On top of these data fields it keeps
 * itemType, which defaults to PICTURE_CONTENT, along with itemTitle and an int index; the data
 * constructor sets none of these three. Objects move through an Android Parcel, with writeToParcel
 * and the Parcel constructor sharing one fixed field order and CREATOR routing unparcelling to
 * that constructor.
 */
package com.zendavan.commonlib.sqlbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:图文信息
 */
public class ZenvoNor implements Parcelable {
    //内容正文
    public static final int PICTURE_CONTENT = 0;
    //图片标题
    public static final int PICTURE_TITLE = 1;

    /**
     * This initializer runs for every constructor. The value then changes through ZenvoNor(int),
     * setItemType or the Parcel constructor. Nothing here rejects ints other than the two
     * constants.
     */
    private int itemType = PICTURE_CONTENT;//样式类型
    /**
     * The full constructor does not take this; it is set by setItemTitle or read from a parcel.
     */
    private String itemTitle;//标题
    /**
     * Boxed so that null can mean not yet assigned; it is parcelled behind a presence byte.
     */
    private Long autoincrementId;//自增id,本地数据库做唯一id
    private String phone;//手机号
    private int id;//后端返回的id
    private double longitude;//经度
    private double latitude;//纬度
    private double altitude;//海拔
    private double horizontalAccuracy;//水平精度
    private double verticalAccuracy;//垂直精度
    private double speed;//移动速度
    private double course;//行驶方向;
    private double heading;//方向角
    private int resourceType;//资源类型
    private String resource;//资源信息
    private String province;//省份
    private String city;//城市
    private String address;//详细地址
    private String desc;//描述
    private int state;//审核状态
    private int parentId;//关联采集信息的id
    private String associatedId;//关联id
    private String title;//数据标题
    private long createTime;//创建时间 时间戳
    /**
     * Stored separately from createTime, and nothing here derives one from the other, so the two
     * can disagree if only one is set.
     */
    private String createTimeFormat;//格式化创建时间
    private long updateTime;//任务更新时间 时间戳
    private long takeTime;//拍照时间 时间戳
    /**
     * Like createTimeFormat, independent of its raw takeTime value.
     */
    private String takeTimeFormat;//拍照时间
    private String exif;//相片exif 将exif文件转成json字符串保存
    /**
     * Nullable like autoincrementId and parcelled the same way, after exif.
     */
    private Long sourceId;//记录附件id的标识 taskSourceId
    /**
     * No constructor takes it as an argument, so it stays 0 until setIndex or a parcel sets it.
     */
    private int index;//图文资源展示顺序

    /**
     * Sets itemType alone; all other fields stay 0 or null until setters fill them, as with new
     * ZenvoNor(PICTURE_TITLE) followed by setItemTitle.
     */
    public ZenvoNor(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Fills the data fields but not itemType, itemTitle or index, so those stay PICTURE_CONTENT,
     * null and 0. Arguments are copied unchecked, and both boxed longs may be null.
     */
    public ZenvoNor(Long autoincrementId, String phone, int id, double longitude, double latitude, double altitude, double horizontalAccuracy, double verticalAccuracy, double speed, double course, double heading, int resourceType, String resource, String province, String city, String address, String desc, int state, int parentId, String associatedId, String title, long createTime, String createTimeFormat, long updateTime, long takeTime, String takeTimeFormat, String exif, Long sourceId) {
        this.autoincrementId = autoincrementId;
        this.phone = phone;
        this.id = id;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.speed = speed;
        this.course = course;
        this.heading = heading;
        this.resourceType = resourceType;
        this.resource = resource;
        this.province = province;
        this.city = city;
        this.address = address;
        this.desc = desc;
        this.state = state;
        this.parentId = parentId;
        this.associatedId = associatedId;
        this.title = title;
        this.createTime = createTime;
        this.createTimeFormat = createTimeFormat;
        this.updateTime = updateTime;
        this.takeTime = takeTime;
        this.takeTimeFormat = takeTimeFormat;
        this.exif = exif;
        this.sourceId = sourceId;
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

    public double getCourse() {
        return course;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeFormat() {
        return createTimeFormat;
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

    public int getIndex() {
        return index;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemType() {
        return itemType;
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

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getResource() {
        return resource;
    }

    public int getResourceType() {
        return resourceType;
    }

    public Long getSourceId() {
        return sourceId;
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

    public String getTakeTimeFormat() {
        return takeTimeFormat;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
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

    public void setCourse(double course) {
        this.course = course;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeFormat(String createTimeFormat) {
        this.createTimeFormat = createTimeFormat;
    }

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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setResource(String resource) {
        this.resource = resource;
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

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public void setTakeTimeFormat(String takeTimeFormat) {
        this.takeTimeFormat = takeTimeFormat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    /**
     * Leaves itemType at PICTURE_CONTENT and every other field at 0 or null.
     */
    public ZenvoNor() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes itemType and itemTitle first, then the data fields, then sourceId and index, and the
     * Parcel constructor reads in exactly this order. Longitude is written before latitude here,
     * unlike InterestPoint and RoutePoint, so each class's own order must be kept when code moves
     * between them. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeString(this.itemTitle);
        // A presence byte, then the long. A null id writes byte 0 alone, while an id of 15 writes
        // byte 1 and then 15. The null check also avoids unboxing null.
        if (autoincrementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(autoincrementId);
        }
        dest.writeString(this.phone);
        dest.writeInt(this.id);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.altitude);
        dest.writeDouble(this.horizontalAccuracy);
        dest.writeDouble(this.verticalAccuracy);
        dest.writeDouble(this.speed);
        dest.writeDouble(this.course);
        dest.writeDouble(this.heading);
        dest.writeInt(this.resourceType);
        dest.writeString(this.resource);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeString(this.desc);
        dest.writeInt(this.state);
        dest.writeInt(this.parentId);
        dest.writeString(this.associatedId);
        dest.writeString(this.title);
        dest.writeLong(this.createTime);
        dest.writeString(this.createTimeFormat);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.takeTime);
        dest.writeString(this.takeTimeFormat);
        // Null strings, including a missing EXIF string, come back as null through Parcel's string
        // encoding.
        dest.writeString(this.exif);
        // Same presence-byte scheme as autoincrementId, so a null sourceId writes a single 0 byte
        // and no long.
        if (sourceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sourceId);
        }
        // index is written last; a field added after it must also be read after it.
        dest.writeInt(this.index);
    }

    /**
     * Reads in writeToParcel's order. Data written in any other order misplaces every later value,
     * and the mistake only shows up as wrong field contents.
     */
    public ZenvoNor(Parcel in) {
        this.itemType = in.readInt();
        this.itemTitle = in.readString();
        // Byte 0 means no long follows, so the id stays null.
        if (in.readByte() == 0) {
            autoincrementId = null;
        } else {
            autoincrementId = in.readLong();
        }
        this.phone = in.readString();
        this.id = in.readInt();
        // Longitude is read before latitude to match the write order.
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.altitude = in.readDouble();
        this.horizontalAccuracy = in.readDouble();
        this.verticalAccuracy = in.readDouble();
        this.speed = in.readDouble();
        this.course = in.readDouble();
        this.heading = in.readDouble();
        this.resourceType = in.readInt();
        this.resource = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.desc = in.readString();
        this.state = in.readInt();
        this.parentId = in.readInt();
        this.associatedId = in.readString();
        this.title = in.readString();
        this.createTime = in.readLong();
        this.createTimeFormat = in.readString();
        this.updateTime = in.readLong();
        this.takeTime = in.readLong();
        this.takeTimeFormat = in.readString();
        this.exif = in.readString();
        // The second presence byte, this one for sourceId, placed after exif just as in the write.
        if (in.readByte() == 0) {
            sourceId = null;
        } else {
            sourceId = in.readLong();
        }
        // Read last, matching the final write.
        this.index = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild ZenvoNor objects
     * from a parcel.
     */
    public static final Creator<ZenvoNor> CREATOR = new Creator<ZenvoNor>() {
        @Override
        public ZenvoNor createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which, unlike the data constructor, also
            // restores itemType, itemTitle and index.
            return new ZenvoNor(source);
        }

        @Override
        public ZenvoNor[] newArray(int size) {
            // Returns an array of the requested size whose slots start null.
            return new ZenvoNor[size];
        }
    };
}
