/*
 * Carries one route record as boxed fields, built from a MapInfo, from sixteen explicit values, or
 * empty and then filled through setters. The MapInfo constructor translates from that source, and
 * RouteBean(MyCreatRouteEntity) reads the record back. RouteBean turns the 1-valued flags into
 * booleans and tests type against 2 for its plan-route flag.
 */
package com.melvetro.scompass.map.entity;

import map.handmap.MapInfo;

import com.melvetro.scompass.keep.INoProguard;

import java.util.Date;

public class MyCreatRouteEntity implements INoProguard {

    /**
     * Every field is boxed, so each starts null until a constructor or setter assigns it.
     * RouteBean(MyCreatRouteEntity) unboxes dis, liveStatus and type and calls getTime on
     * createTime, so those four must be non-null before that conversion.
     */
    private Long lid;
    private String bgImg;
    private String title;
    private Long uid;
    private String uname;
    private String uhead;
    private Integer dis;
    private Integer markNum;
    private Integer visited;
    private Integer likeNum;
    private Integer isRecommend;
    private Integer isPrivate;
    private Date createTime;
    private Integer liveStatus;
    private Integer type;
    private String key;

    /**
     * Copies by position rather than by matching names: MapInfo name becomes bgImg, label becomes
     * title, parentId becomes uid, and note and text become uname and uhead. Rank, sort, flag,
     * status, total and count fill dis through isPrivate, and date, kind, score and code fill
     * createTime, liveStatus, type and key. Each value is stored as returned, so a null from
     * MapInfo stays null here.
     */
    public MyCreatRouteEntity(MapInfo mapInfo) {
        this.lid = mapInfo.getGroupId();
        this.bgImg = mapInfo.getName();
        this.title = mapInfo.getLabel();
        this.uid = mapInfo.getParentId();
        this.uname = mapInfo.getNote();
        this.uhead = mapInfo.getText();
        this.dis = mapInfo.getRank();
        this.markNum = mapInfo.getSort();
        this.visited = mapInfo.getFlag();
        this.likeNum = mapInfo.getStatus();
        // When RouteBean reads isRecommend and isPrivate, only the value 1 counts as set; 0, 2 or
        // null all become false.
        this.isRecommend = mapInfo.getTotal();
        this.isPrivate = mapInfo.getCount();
        this.createTime = mapInfo.getDate();
        this.liveStatus = mapInfo.getKind();
        // RouteBean treats a type of exactly 2 as a planned route; any other non-null value is not
        // one.
        this.type = mapInfo.getScore();
        this.key = mapInfo.getCode();
    }

    public String getBgImg() {
        return bgImg;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getDis() {
        return dis;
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

    public Integer getMarkNum() {
        return markNum;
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

    public Integer getVisited() {
        return visited;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDis(Integer dis) {
        this.dis = dis;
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

    public void setMarkNum(Integer markNum) {
        this.markNum = markNum;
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

    public void setVisited(Integer visited) {
        this.visited = visited;
    }

    /**
     * Parameters follow field declaration order, and several neighbours share a type, so swapped
     * arguments of the same type still compile.
     */
    public MyCreatRouteEntity(Long lid, String bgImg, String title, Long uid, String uname, String uhead, Integer dis, Integer markNum, Integer visited, Integer likeNum, Integer isRecommend, Integer isPrivate, Date createTime, Integer liveStatus, Integer type, String key) {
        this.lid = lid;
        this.bgImg = bgImg;
        this.title = title;
        this.uid = uid;
        this.uname = uname;
        this.uhead = uhead;
        this.dis = dis;
        this.markNum = markNum;
        this.visited = visited;
        this.likeNum = likeNum;
        this.isRecommend = isRecommend;
        this.isPrivate = isPrivate;
        this.createTime = createTime;
        this.liveStatus = liveStatus;
        this.type = type;
        this.key = key;
    }

    /**
     * Leaves every field null; callers fill the record through the setters.
     */
    public MyCreatRouteEntity() {
    }
}
