/*
 * Mutable record of sixteen nullable fields, each with one plain getter and one setter that store
 * and return values unchanged. It declares no constructor, so a new instance starts with every
 * field null and is filled one field at a time. MapRecordCopy reads every field through these
 * getters in its copying constructor, and takes label into its own remark field.
 */
package map.handmap;

import java.util.Date;

public class MapInfo {
    private String name;
    private Date date;
    /**
     * Numeric fields use wrapper types, so an unset value reads as null rather than 0; unboxing
     * one into an int before it is set throws NullPointerException.
     */
    private Integer rank;
    private Integer count;
    private Integer total;
    private String code;
    private Long groupId;
    private Integer status;
    private Integer kind;
    private Integer sort;
    /**
     * MapRecordCopy reads this value as its remark, so renaming or dropping this field changes
     * what copies carry.
     */
    private String label;
    private Integer score;
    private String text;
    private Long parentId;
    private String note;
    private Integer flag;

    /**
     * The parameter is named remark but the value lands in label, which matches the
     * label-to-remark mapping in MapRecordCopy.
     */
    public void setLabel(String remark) {
        this.label = remark;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
    public void setNote(String note) {
        this.note = note;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getTotal() {
        return total;
    }

    public String getCode() {
        return code;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getKind() {
        return kind;
    }

    public Integer getSort() {
        return sort;
    }

    public String getLabel() {
        return label;
    }

    public Integer getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getNote() {
        return note;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's Date instance itself; Date is mutable, so changing that object
     * afterwards also changes this record and any MapRecordCopy built from it.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }



}
