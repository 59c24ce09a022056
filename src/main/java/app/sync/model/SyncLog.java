/*
 * Plain mutable holder for one sync log entry: the table type and data id it concerns, the
 * operation type, its creation time, the phone, and a failure count with its reason.
 */
package app.sync.model;

public class SyncLog {

    private Long id;

    /**
     * tableType and operationType are bare int codes; this class defines no values for them and
     * checks no range.
     */
    private int tableType;

    /**
     * dataId and id are boxed Longs and may be null; a caller that unboxes a null getDataId result
     * throws.
     */
    private Long dataId;

    private int operationType;

    private long createTime;

    private String phone;

    /**
     * failCount is only stored; nothing here increments it, so callers change it through
     * setFailCount.
     */
    private int failCount;

    private String failReason;

    public SyncLog(Long id, int tableType, Long dataId,
                   int operationType, long createTime, String phone,
                   int failCount, String failReason) {
        this.id = id;
        this.tableType = tableType;
        this.dataId = dataId;
        this.operationType = operationType;
        this.createTime = createTime;
        this.phone = phone;
        this.failCount = failCount;
        this.failReason = failReason;
    }

    /**
     * Leaves the object fields null and the numeric fields 0.
     */
    public SyncLog() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getDataId() {
        return dataId;
    }

    public int getFailCount() {
        return failCount;
    }

    public String getFailReason() {
        return failReason;
    }

    public Long getId() {
        return id;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getPhone() {
        return phone;
    }

    public int getTableType() {
        return tableType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTableType(int tableType) {
        this.tableType = tableType;
    }
}
