/*
 * Mutable holder for one pending sync entry: a record ID, an int table type, the ID of the
 * affected data, an int operation type, a creation time and a phone string. None of these values
 * is validated.
 */
package app.sync.model;

public class SyncTask {

    private Long recordId;
    private int tableType;
    /**
     * Boxed, so a task may carry a null data ID.
     */
    private Long dataId;
    /**
     * 操作类型。
     */
    private int operationType;
    private long createTime;
    private String phone;

    /**
     * The parameter named id is stored in recordId, which is also the field setRecordId writes.
     */
    public SyncTask(Long id, int tableType, Long dataId, int operationType, long createTime, String phone) {
        this.recordId = id;
        this.tableType = tableType;
        this.dataId = dataId;
        this.operationType = operationType;
        this.createTime = createTime;
        this.phone = phone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getDataId() {
        return dataId;
    }

    public Long getRecordId() {
        return recordId;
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

    public void setRecordId(Long id) {
        this.recordId = id;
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

    /**
     * Leaves both IDs and phone null, and the int and long fields at 0.
     */
    public SyncTask(){}
}
