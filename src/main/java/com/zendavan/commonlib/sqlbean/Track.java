/*
 * Holds one recorded track as a plain data object. It carries owner text, start and end place
 * names and coordinates, and totals such as time, distance, speeds, altitude range and climb, plus
 * a local and an online location for its point list. Instances come from the full-argument
 * constructor, from the empty constructor followed by setters, or from an Android Parcel through
 * CREATOR. writeToParcel and the Parcel constructor share one fixed field sequence, so a change to
 * either must be mirrored in the other.
 */
package com.zendavan.commonlib.sqlbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only autoincrementId is boxed (Long) and so can be null, which the parcel code frames with an
 * extra byte. The other fields are Strings, which may be null, or primitives, which default to 0
 * or false when the empty constructor is used.
 */
public class Track implements Parcelable {
    /**
     * 主键 自增长
     */
    private Long autoincrementId;
    /**
     * 电话号码
     */
    private String phone;
    /**
     * 用户
     */
    private String author;
    /**
     * 用户信息
     */
    private String authorInfo;
    /**
     * id
     */
    private int id;
    /**
     * 关联id
     */
    private String associatedId;
    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String description;
    /**
     * 状态
     */
    private int state;
    /**
     * 是否改造过
     */
    private boolean isLoad;
    /**
     * 起始点名称
     */
    private String startName;
    /**
     * 起始点省
     */
    private String startProvince;
    /**
     * 起始点市
     */
    private String startCity;
    /**
     * 终点名称
     */
    private String endName;
    /**
     * 终点省
     */
    private String endProvince;
    /**
     * 终点市
     */
    private String endCity;
    /**
     * 持续时长（秒）
     */
    private long duration;
    /**
     * 骑行距离（米）
     */
    private double distance;
    /**
     * 骑行速度（千米/时）
     */
    private double speed;
    /**
     * 最大海拔高度（米）
     */
    private double maxAltitude;
    /**
     * 最小海拔高度（米）
     */
    private double minAltitude;
    /**
     * 出发点经度
     */
    private double startLongitude;
    /**
     * 出发点纬度
     */
    private double startLatitude;
    /**
     * 终点经度
     */
    private double endLongitude;
    /**
     * 终点纬度
     */
    private double endLatitude;
    /**
     * 骑行序号
     */
    private int number;
    /**
     * 轨迹点集合本地地址
     */
    private String trackPointListLocalUrl;
    /**
     * 轨迹点集合在线地址
     */
    private String trackPointListUrl;
    /**
     * 运动速度（千米/时）
     */
    private double motionSpeed;
    /**
     * 最大速度（千米/时）
     */
    private double maxSpeed;
    /**
     * 平均配速
     */
    private double averagePace;
    /**
     * 轨迹点数量
     */
    private int trackPointListNumber;
    /**
     * 累计爬升（米）
     */
    private int climbSum;
    /**
     * 累计下降（米）
     */
    private int declineSum;
    /**
     * 运动时长
     */
    private long motionDuration;
    /**
     * 休息时间（秒）
     */
    private long restTime;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * Reads values back in exactly the sequence writeToParcel wrote them. A Parcel carries no
     * field names, so one skipped or reordered read shifts every later value onto the wrong field.
     * For example, dropping the phone read would put the written phone string into id's position
     * and break the rest.
     */
    public Track(Parcel in) {
        // A leading flag byte says whether autoincrementId was present. A flag of 0 means it was
        // null and no long follows. Any other value means a long follows: for a written id of 42
        // the stream holds byte 1 then long 42, and the else branch reads the 42.
        if (in.readByte() == 0) {
            autoincrementId = null;
        } else {
            autoincrementId = in.readLong();
        }
        phone = in.readString();
        id = in.readInt();
        associatedId = in.readString();
        title = in.readString();
        description = in.readString();
        state = in.readInt();
        // isLoad travels as a single byte; any non-zero byte becomes true, and 0 becomes false.
        isLoad = in.readByte() != 0;
        startName = in.readString();
        startProvince = in.readString();
        startCity = in.readString();
        endName = in.readString();
        endProvince = in.readString();
        endCity = in.readString();
        // From here the reads switch among readLong, readDouble and readInt. Each position must
        // use the same type as the matching write in writeToParcel, e.g. readLong for duration
        // against writeLong.
        duration = in.readLong();
        distance = in.readDouble();
        speed = in.readDouble();
        maxAltitude = in.readDouble();
        minAltitude = in.readDouble();
        startLongitude = in.readDouble();
        startLatitude = in.readDouble();
        endLongitude = in.readDouble();
        endLatitude = in.readDouble();
        number = in.readInt();
        // The two point-list locations are read as plain strings and may come back null if null
        // was written.
        trackPointListLocalUrl = in.readString();
        trackPointListUrl = in.readString();
        motionSpeed = in.readDouble();
        maxSpeed = in.readDouble();
        averagePace = in.readDouble();
        trackPointListNumber = in.readInt();
        climbSum = in.readInt();
        declineSum = in.readInt();
        motionDuration = in.readLong();
        restTime = in.readLong();
        createTime = in.readLong();
        updateTime = in.readLong();
    }

    /**
     * Static CREATOR that the Parcelable mechanism looks up to rebuild Track objects.
     * createFromParcel hands the parcel to the Parcel constructor, which expects the reading
     * position at the first flag byte. newArray only allocates an array of the requested size
     * whose slots start as null.
     */
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String getAssociatedId() {
        return associatedId;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorInfo() {
        return authorInfo;
    }

    /**
     * Returns null when no id was ever set, when null was passed to the setter or constructor, or
     * when the parcel carried the 0 flag byte.
     */
    public Long getAutoincrementId() {
        return autoincrementId;
    }

    public double getAveragePace() {
        return averagePace;
    }

    public int getClimbSum() {
        return climbSum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDeclineSum() {
        return declineSum;
    }

    public String getDescription() {
        return description;
    }

    public double getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndCity() {
        return endCity;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public String getEndName() {
        return endName;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public int getId() {
        return id;
    }

    /**
     * Reports the isLoad flag; false on a Track made with the empty constructor.
     */
    public boolean getIsLoad() {
        return isLoad;
    }

    public double getMaxAltitude() {
        return maxAltitude;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getMinAltitude() {
        return minAltitude;
    }

    public long getMotionDuration() {
        return motionDuration;
    }

    public double getMotionSpeed() {
        return motionSpeed;
    }

    public int getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public long getRestTime() {
        return restTime;
    }

    public double getSpeed() {
        return speed;
    }

    public String getStartCity() {
        return startCity;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public String getStartName() {
        return startName;
    }

    public String getStartProvince() {
        return startProvince;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackPointListLocalUrl() {
        return trackPointListLocalUrl;
    }

    public int getTrackPointListNumber() {
        return trackPointListNumber;
    }

    public String getTrackPointListUrl() {
        return trackPointListUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorInfo(String authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * Null is accepted; writeToParcel then writes only the 0 flag byte and no long for this field.
     */
    public void setAutoincrementId(Long autoincrementId) {
        this.autoincrementId = autoincrementId;
    }

    public void setAveragePace(double averagePace) {
        this.averagePace = averagePace;
    }

    public void setClimbSum(int climbSum) {
        this.climbSum = climbSum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeclineSum(int declineSum) {
        this.declineSum = declineSum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The parameter is named load but assigns the isLoad field.
     */
    public void setIsLoad(boolean load) {
        isLoad = load;
    }

    public void setMaxAltitude(double maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMinAltitude(double minAltitude) {
        this.minAltitude = minAltitude;
    }

    public void setMotionDuration(long motionDuration) {
        this.motionDuration = motionDuration;
    }

    public void setMotionSpeed(double motionSpeed) {
        this.motionSpeed = motionSpeed;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRestTime(long restTime) {
        this.restTime = restTime;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setStartProvince(String startProvince) {
        this.startProvince = startProvince;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackPointListLocalUrl(String trackPointListLocalUrl) {
        this.trackPointListLocalUrl = trackPointListLocalUrl;
    }

    public void setTrackPointListNumber(int trackPointListNumber) {
        this.trackPointListNumber = trackPointListNumber;
    }

    public void setTrackPointListUrl(String trackPointListUrl) {
        this.trackPointListUrl = trackPointListUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special-content flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor reads back one for one; the
     * flags argument is not consulted. A field added here must be read at the same position in the
     * constructor, and a field that is not in this sequence comes back with its default after a
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Long cannot be written as a long, so a presence byte goes first: 0 alone for
        // null, or 1 followed by the value.
        if (autoincrementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(autoincrementId);
        }
        dest.writeString(phone);
        dest.writeInt(id);
        dest.writeString(associatedId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(state);
        // Booleans are written as a byte, 1 for true and 0 for false, matching the readByte() != 0
        // test on the reading side.
        dest.writeByte((byte) (isLoad ? 1 : 0));
        dest.writeString(startName);
        dest.writeString(startProvince);
        dest.writeString(startCity);
        dest.writeString(endName);
        dest.writeString(endProvince);
        dest.writeString(endCity);
        // The remaining writes mix long, double and int. The reading side must use the same method
        // at each position, or every following value is misread.
        dest.writeLong(duration);
        dest.writeDouble(distance);
        dest.writeDouble(speed);
        dest.writeDouble(maxAltitude);
        dest.writeDouble(minAltitude);
        // Longitude is written before latitude for both start and end, and the constructor reads
        // them in the same order.
        dest.writeDouble(startLongitude);
        dest.writeDouble(startLatitude);
        dest.writeDouble(endLongitude);
        dest.writeDouble(endLatitude);
        dest.writeInt(number);
        dest.writeString(trackPointListLocalUrl);
        dest.writeString(trackPointListUrl);
        dest.writeDouble(motionSpeed);
        dest.writeDouble(maxSpeed);
        dest.writeDouble(averagePace);
        dest.writeInt(trackPointListNumber);
        dest.writeInt(climbSum);
        dest.writeInt(declineSum);
        dest.writeLong(motionDuration);
        dest.writeLong(restTime);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
    }

    /**
     * Assigns each of the 38 arguments to its field as given, with no validation or copying. Many
     * adjacent parameters share a type; for example, the four coordinate doubles take longitude
     * before latitude. A call with two such arguments swapped still compiles and silently stores
     * the wrong values.
     */
    public Track(Long autoincrementId,
                 String phone,
                 String author,
                 String authorInfo,
                 int id,
                 String associatedId,
                 String title,
                 String description,
                 int state,
                 boolean isLoad,
                 String startName,
                 String startProvince,
                 String startCity,
                 String endName,
                 String endProvince,
                 String endCity,
                 long duration,
                 double distance,
                 double speed,
                 double maxAltitude,
                 double minAltitude,
                 double startLongitude,
                 double startLatitude,
                 double endLongitude,
                 double endLatitude,
                 int number,
                 String trackPointListLocalUrl,
                 String trackPointListUrl,
                 double motionSpeed,
                 double maxSpeed,
                 double averagePace,
                 int trackPointListNumber,
                 int climbSum,
                 int declineSum,
                 long motionDuration,
                 long restTime,
                 long createTime,
                 long updateTime) {
        this.autoincrementId = autoincrementId;
        this.phone = phone;
        this.author = author;
        this.authorInfo = authorInfo;
        this.id = id;
        this.associatedId = associatedId;
        this.title = title;
        this.description = description;
        this.state = state;
        this.isLoad = isLoad;
        this.startName = startName;
        this.startProvince = startProvince;
        this.startCity = startCity;
        this.endName = endName;
        this.endProvince = endProvince;
        this.endCity = endCity;
        this.duration = duration;
        this.distance = distance;
        this.speed = speed;
        this.maxAltitude = maxAltitude;
        this.minAltitude = minAltitude;
        this.startLongitude = startLongitude;
        this.startLatitude = startLatitude;
        this.endLongitude = endLongitude;
        this.endLatitude = endLatitude;
        this.number = number;
        this.trackPointListLocalUrl = trackPointListLocalUrl;
        this.trackPointListUrl = trackPointListUrl;
        this.motionSpeed = motionSpeed;
        this.maxSpeed = maxSpeed;
        this.averagePace = averagePace;
        this.trackPointListNumber = trackPointListNumber;
        this.climbSum = climbSum;
        this.declineSum = declineSum;
        this.motionDuration = motionDuration;
        this.restTime = restTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Leaves every field at its Java default: autoincrementId and the strings null, numbers 0,
     * isLoad false. Values can then be filled in through the setters.
     */
    public Track() {
    }

}
