/*
 * Response holder for one locus record: its identity, title and key, read, like and other counts,
 * author details, status flags, image links, and a list of MapPointDTO marks. Every numeric and
 * flag field is boxed, so a value the response leaves out stays null, and callers must null-check
 * before unboxing. Accessors only get and set fields, with no conversion or defaults.
 */
package com.melvetro.scompass.map.entity;

import map.handmap.MapBase;

import com.melvetro.scompass.keep.INoProguard;

import java.util.Date;
import java.util.List;

/**
 * Inherits whatever MapBase declares, in addition to the fields below.
 */
public class FTGetLocusInfoResponse extends MapBase implements INoProguard {
    private Long lid;
    private String key;
    private String title;

    /**
     * Counters are Integer, not int, so null (not given) can be told apart from 0.
     */
    private Integer readNum;
    private Integer likeNum;
    /**
     * Kept as a Long, separate from the Date fields createTime and refreshTime.
     */
    private Long ptime;
    private String bgImg;
    private Integer disNum;

    private Integer type;

    private String uhead;
    private String uname;
    /**
     * Integer flag, not Boolean; the accessors are getIsPrivate and setIsPrivate.
     */
    private Integer isPrivate;
    private Date createTime;

    private Long uid;
    /**
     * Boolean whose accessors drop the "is" prefix: getStore and setStore.
     */
    private Boolean isStore;
    private Integer isRecommend;
    private Integer liveStatus;

    private String partnerImg;
    private String handmapUrl;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made through either are visible to all holders. It stays null unless set.
     */
    private List<MapPointDTO> marks;

    private Date refreshTime;

    public String getBgImg() {
        return bgImg;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getDisNum() {
        return disNum;
    }

    public String getHandmapUrl() {
        return handmapUrl;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public String getKey() {
        return key;
    }

    public Long getLid() {
        return lid;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    /**
     * May be null when no marks were set; iterate only after checking.
     */
    public List<MapPointDTO> getMarks() {
        return marks;
    }

    public String getPartnerImg() {
        return partnerImg;
    }

    public Long getPtime() {
        return ptime;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public Date getRefreshTime() {
        return refreshTime;
    }

    public Boolean getStore() {
        return isStore;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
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

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDisNum(Integer disNum) {
        this.disNum = disNum;
    }

    public void setHandmapUrl(String handmapUrl) {
        this.handmapUrl = handmapUrl;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLid(Long lid) {
        this.lid = lid;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMarks(List<MapPointDTO> marks) {
        this.marks = marks;
    }

    public void setPartnerImg(String partnerImg) {
        this.partnerImg = partnerImg;
    }

    public void setPtime(Long ptime) {
        this.ptime = ptime;
    }

    public void setReadNum(Integer readNum) {
        this.readNum = readNum;
    }

    public void setRefreshTime(Date refreshTime) {
        this.refreshTime = refreshTime;
    }

    /**
     * Assigns isStore; the parameter name differs from the field, so no this. is needed.
     */
    public void setStore(Boolean store) {
        isStore = store;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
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
}
