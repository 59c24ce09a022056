/*
 * Plain mutable holder pairing a phone string with an associated ID, an int type code and a
 * creation time. It is filled either by the all-fields constructor or by the no-arg constructor
 * plus setters, and no value is checked or normalized on the way in.
 */
package app.sync.model;

/**
 * 关联记录
 */
public class AssociatedRecord {
    /**
     * 自增ID
     * */
    private Long autoincrementId;
    /**
     * 号码
     * */
    private String phone;
    /**
     * 关联ID
     * */
    private String associatedId;
    /**
     * 标识类型
     * */
    private int type;
    /**
     * 创建时间
     * */
    private long createTime;

    /**
     * Copies each argument into its field as given; autoincrementId is a boxed Long and may be
     * null, unlike the primitive createTime.
     */
    public AssociatedRecord(Long autoincrementId,String phone,String associatedId,int type, long createTime){
        this.autoincrementId = autoincrementId;
        this.phone = phone;
        this.associatedId = associatedId;
        this.type = type;
        this.createTime = createTime;
    }

    /**
     * Leaves the strings and the ID null, and type and createTime at 0.
     */
    public AssociatedRecord(){}

    public String getAssociatedId() {
        return associatedId;
    }

    public Long getAutoincrementId() {
        return autoincrementId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public void setAutoincrementId(Long autoincrementId) {
        this.autoincrementId = autoincrementId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }


}
