/*
 * Mutable record extending the empty MapBase that bundles user fields (uid, uname, uhead), lists
 * of points and comments, a nested LocusInfo owner, text, counters, decimal values, flags and
 * times into one object. Each field has a plain getter and setter, and the three primitive
 * booleans use is-prefixed getters. Values are stored as given, with no validation and no link
 * kept between related fields. A new instance starts with object fields null and boolean flags
 * false.
 */
package map.locus;

import com.melvetro.scompass.map.entity.CommentDTO;
import com.melvetro.scompass.map.entity.PointDTO;
import map.handmap.MapBase;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class LocusDetail extends MapBase {
    private String title;
    private String uhead;
    private Long uid;
    private String uname;
    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns that same
     * list, so edits made on either side are shared.
     */
    private List<PointDTO> points;

    private String locusName;
    private Integer level;
    private List<CommentDTO> comments;
    private String intro;
    /**
     * Integer, not int, so an unset count is null and must be checked before arithmetic or
     * unboxing.
     */
    private Integer likeCount;
    /**
     * The boolean flags in this class are primitives, so they default to false and can never be
     * null, unlike the Integer and Long fields.
     */
    private boolean featured;
    private boolean visible;
    private String category;
    private String openHours;
    /**
     * BigDecimal equals also compares scale, so 4.5 and 4.50 are unequal; use compareTo to compare
     * values numerically.
     */
    private BigDecimal rating;

    private Long lid;
    private boolean pinned;
    private Integer sortOrder;
    private BigDecimal distance;

    /**
     * Holds a LocusInfo reference, not a copy, so setting fields on that object after setOwner
     * changes what getOwner returns.
     */
    private LocusInfo owner;
    private String phone;
    /**
     * This counter is a Long while likeCount is an Integer, so the two have different ranges and
     * do not convert into each other without a cast.
     */
    private Long viewCount;

    private String partnerImg;

    /**
     * Times come in two forms here: startTime, endTime and updateTime are Long numbers, while
     * createDate is a Date, so callers convert between them themselves; nothing here checks that
     * endTime comes after startTime.
     */
    private Long startTime;
    private Long endTime;
    private Integer priority;

    private Long updateTime;
    private Integer state;

    private String summary;
    /**
     * Date is mutable and is kept as the same instance that was passed in, so changing it later
     * changes this record.
     */
    private Date createDate;
    private String address;

    public void setLocusName(String locusName) {
        this.locusName = locusName;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setComments(List<CommentDTO> comments) {
        this.comments = comments;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    public void setRating(BigDecimal rating) {
        this.rating = rating;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public void setOwner(LocusInfo owner) {
        this.owner = owner;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<PointDTO> getPoints() {
        return points;
    }

    public String getLocusName() {
        return locusName;
    }

    public Integer getLevel() {
        return level;
    }

    public List<CommentDTO> getComments() {
        return comments;
    }

    public String getIntro() {
        return intro;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public String getCategory() {
        return category;
    }

    public String getOpenHours() {
        return openHours;
    }

    public BigDecimal getRating() {
        return rating;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public LocusInfo getOwner() {
        return owner;
    }

    public String getPhone() {
        return phone;
    }

    public Long getViewCount() {
        return viewCount;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Integer getPriority() {
        return priority;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Integer getState() {
        return state;
    }

    public String getSummary() {
        return summary;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getAddress() {
        return address;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPinned() {
        return pinned;
    }

    public Long getLid() {
        return lid;
    }

    public String getPartnerImg() {
        return partnerImg;
    }

    public String getTitle() {
        return title;
    }

    public String getUhead() {
        return uhead;
    }

    public Long getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setLid(Long lid) {
        this.lid = lid;
    }

    public void setPartnerImg(String partnerImg) {
        this.partnerImg = partnerImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Replaces the whole points list at once; no method here adds or removes a single point.
     */
    public void setPoints(List<PointDTO> points) {
        this.points = points;
    }
}
