/*
 * Mutable record of nineteen fields that LocusDetail holds as its owner. Eighteen of them have a
 * plain getter and setter. liveStatus is a primitive int exposed only through getLiveStatus, so it
 * reads 0 in an instance that is created and filled only through the methods of this class. Every
 * other field is a wrapper or reference type and starts as null.
 */
package map.locus;

import java.util.Date;

public class LocusInfo {

    private String name;
    /**
     * The three Date fields hold the caller's instances directly; Date is mutable, so later
     * changes to a passed-in object show up here.
     */
    private Date createTime;
    /**
     * Integer, so an unset version is null; the class never changes it by itself, and setVersion
     * is its only writer.
     */
    private Integer version;
    private Date updateTime;
    /**
     * userId and ownerId are separate fields with separate setters, so setting one leaves the
     * other unchanged.
     */
    private Long userId;
    private Integer type;
    private Integer grade;
    private String description;
    private Integer heat;
    private Integer sortNo;
    private Integer dayCount;
    private Date expireTime;
    private String cover;
    private Integer mark;
    private String memo;
    private Long ownerId;
    private String extra;
    private Integer opType;
    /**
     * Primitive int, so it starts at 0 and cannot be null, unlike every other numeric field here.
     */
    private int liveStatus;

    public String getName() {
        return name;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getVersion() {
        return version;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getGrade() {
        return grade;
    }

    public String getDescription() {
        return description;
    }

    public Integer getHeat() {
        return heat;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public Integer getDayCount() {
        return dayCount;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public String getCover() {
        return cover;
    }

    public Integer getMark() {
        return mark;
    }

    public String getMemo() {
        return memo;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getExtra() {
        return extra;
    }

    public Integer getOpType() {
        return opType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeat(Integer heat) {
        this.heat = heat;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setDayCount(Integer dayCount) {
        this.dayCount = dayCount;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setMark(Integer mark) {
        this.mark = mark;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public int getLiveStatus() {
        return liveStatus;
    }
}
