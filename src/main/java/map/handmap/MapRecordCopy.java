/*
 * Flat record holding the same sixteen values as MapInfo plus an int index, which can be built in
 * three ways: by copying from a MapInfo, by passing all seventeen values at once, or by starting
 * empty and using setters. The copying constructor reads each MapInfo getter once and assigns the
 * result, so the copy is shallow and index keeps its default of 0. Getters and setters only store
 * and return values, with no checks or conversions.
 */
package map.handmap;

import java.util.Date;

public class MapRecordCopy {
    private Long groupId;
    private String name;
    private String remark;
    private Long parentId;
    private String note;
    private String text;
    private Integer rank;
    private Integer sort;
    private Integer flag;
    private Integer status;
    private Integer total;
    private Integer count;
    private Date date;
    private Integer kind;
    private Integer score;
    private String code;
    /**
     * Primitive int, so it is 0 rather than null until setIndex or the all-arguments constructor
     * sets it; the MapInfo-copying constructor never touches it.
     */
    private int index;


    /**
     * A null source throws NullPointerException on the first getter call, before any field is
     * assigned.
     */
    public MapRecordCopy(MapInfo source) {
        this.groupId = source.getGroupId();
        this.name = source.getName();
        // MapInfo exposes this value as label; here it is stored and read as remark.
        this.remark = source.getLabel();
        this.parentId = source.getParentId();
        this.note = source.getNote();
        this.text = source.getText();
        this.rank = source.getRank();
        this.sort = source.getSort();
        this.flag = source.getFlag();
        this.status = source.getStatus();
        this.total = source.getTotal();
        this.count = source.getCount();
        // The copy shares the same Date object as the source, so mutating it through either record
        // is seen by both.
        this.date = source.getDate();
        this.kind = source.getKind();
        this.score = source.getScore();
        this.code = source.getCode();
    }
    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public int getIndex() {
        return index;
    }

    public String getRemark() {
        return remark;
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

    /**
     * Arguments follow the field declaration order, with index last; many neighbouring parameters
     * share a type, so swapping two Integer or String arguments still compiles and puts values in
     * the wrong fields.
     */
    public MapRecordCopy(Long groupId, String name, String remark, Long parentId, String note, String text, Integer rank, Integer sort, Integer flag, Integer status, Integer total, Integer count, Date date, Integer kind, Integer score, String code, int index) {
        this.groupId = groupId;
        this.name = name;
        this.remark = remark;
        this.parentId = parentId;
        this.note = note;
        this.text = text;
        this.rank = rank;
        this.sort = sort;
        this.flag = flag;
        this.status = status;
        this.total = total;
        this.count = count;
        this.date = date;
        this.kind = kind;
        this.score = score;
        this.code = code;
        this.index = index;
    }

    /**
     * Every wrapper field starts null and index starts at 0, so values arrive only through the
     * setters.
     */
    public MapRecordCopy() {
    }


}
