/*
 * Gathers route data for display from four sources, each with its own constructor that maps source
 * getters onto this bean's setters. All four set time, startTime and endTime to the same creation
 * timestamp in milliseconds. All four also derive isPlanRoute from a type-like source value equal
 * to 2. Several getters replace a null string with an empty string and a null marks list with an
 * empty list; the remaining getters return fields as stored.
 */
package com.melvetro.scompass.map.entity;

import map.handmap.MapRecordCopy;
import map.locus.LocusInfo;

import com.melvetro.scompass.keep.INoProguard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RouteBean implements INoProguard {

    /**
     * No constructor sets dbId, lid, bgImg or isSameMonth; they change only through their setters.
     */
    private Long dbId;
    private Long syncId;
    //标题 名称
    private String title;
    /**
     * 背景图片
     */
    private String img;
    /**
     * isStore is a boxed Boolean that stays null unless a constructor or setStore fills it. The
     * MyCreatRouteEntity and MapRecordCopy constructors leave it null, and getStore returns it
     * unchanged.
     */
    private Boolean isStore;
    private boolean isRecommend;
    private boolean isPrivate;
    //    里程数量
    private double dis;

    //时间
    private Long time;
    private Long ptime;
    private boolean isSameMonth;
    private int liveStatus;
    private Long uid;

    private Long startTime;
    private Long endTime;
    private String key;
    private Integer readNum;
    private Date refreshTime;
    private Date createTime;
    private String partnerImg;
    private String handmapUrl;
    private Integer type;
    private String uname;
    private String uhead;
    private Long lid;
    private String bgImg;
    private Integer disNum;
    private Integer markNum;
    /**
     * Starts as an empty list, so getMarks returns a usable list even when no constructor fills
     * it; only the FTGetLocusInfoResponse constructor adds entries.
     */
    private List<LocationBean> marks = new ArrayList<>();
    private Integer visited;
    private Integer likeNum;
    private boolean isPlanRoute;

    public RouteBean() {

    }

    /**
     * Needs createTime, dis, liveStatus and type to be non-null, because it calls getTime on the
     * date and unboxes the three numbers. The recommend and private flags become true only for
     * exactly 1: an isRecommend of 1 gives true, while 0 or null give false. dis is unboxed and
     * widened, so 1200 is stored as 1200.0. The createTime field itself stays null; only its
     * milliseconds reach time, startTime and endTime.
     */
    public RouteBean(MyCreatRouteEntity entity) {
        setSyncId(entity.getLid());
        setTitle(entity.getTitle());
        setImg(entity.getBgImg());
        setRecommend(null != entity.getIsRecommend() && entity.getIsRecommend() == 1);
        setPrivate(null != entity.getIsPrivate() && entity.getIsPrivate() == 1);
        setDis(entity.getDis());
        setTime(entity.getCreateTime().getTime());
        setStartTime(entity.getCreateTime().getTime());
        setEndTime(entity.getCreateTime().getTime());
        setLiveStatus(entity.getLiveStatus());
        setPlanRoute(entity.getType() == 2);
        setUname(entity.getUname());
        setUhead(entity.getUhead());
        setVisited(entity.getVisited());
        setLikeNum(entity.getLikeNum());
        setType(entity.getType());
    }

    /**
     * Follows the same pattern as the MyCreatRouteEntity constructor, taking the title from
     * getRemark and the timestamp from getDate, which must not return null. Total and count play
     * the recommend and private roles, and score supplies both the type and the plan-route test.
     */
    public RouteBean(MapRecordCopy mapInfo) {
        setSyncId(mapInfo.getGroupId());
        setTitle(mapInfo.getRemark());
        setImg(mapInfo.getName());
        setRecommend(null != mapInfo.getTotal() && mapInfo.getTotal() == 1);
        setPrivate(null != mapInfo.getCount() && mapInfo.getCount() == 1);
        setDis(mapInfo.getRank());
        setTime(mapInfo.getDate().getTime());
        setStartTime(mapInfo.getDate().getTime());
        setEndTime(mapInfo.getDate().getTime());
        setLiveStatus(mapInfo.getKind());
        setPlanRoute(mapInfo.getScore() == 2);
        setUname(mapInfo.getNote());
        setUhead(mapInfo.getText());
        setVisited(mapInfo.getFlag());
        setLikeNum(mapInfo.getStatus());
        setType(mapInfo.getScore());
    }

    /**
     * Maps a LocusInfo, taking syncId from getUserId, uid from getOwnerId, and setting the store
     * flag when the grade is 1. It never calls setPrivate, so isPrivate stays false. It is the
     * only constructor that sets markNum, and it also stores the creation Date itself in
     * createTime.
     */
    public RouteBean(LocusInfo info) {
        setSyncId(info.getUserId());
        setTitle(info.getCover());
        setImg(info.getName());
        setRecommend(null != info.getType() && info.getType() == 1);
        setTime(info.getCreateTime().getTime());
        setStartTime(info.getCreateTime().getTime());
        setEndTime(info.getCreateTime().getTime());
        setLiveStatus(info.getLiveStatus());
        setPlanRoute(info.getMark() == 2);
        setUname(info.getExtra());
        setUhead(info.getMemo());
        setLikeNum(info.getHeat());
        setType(info.getMark());
        setUid(info.getOwnerId());
        setKey(info.getDescription());
        setCreateTime(info.getCreateTime());
        setDis(info.getVersion());
        setMarkNum(info.getDayCount());
        setVisited(info.getOpType());
        setLikeNum(info.getHeat());
        setStore(info.getGrade() == 1);
        setRecommend(null != info.getType() && info.getType() == 1);
    }

    /**
     * Fills disNum rather than dis, so dis stays 0.0. getCreateTime and getMarks must be non-null,
     * because the date is dereferenced three times and the marks are iterated. It is the only
     * constructor that sets readNum, ptime, refreshTime, partnerImg and handmapUrl.
     */
    public RouteBean(FTGetLocusInfoResponse bean) {
        setSyncId(bean.getLid());
        setTitle(bean.getTitle());
        setImg(bean.getBgImg());
        setRecommend(null != bean.getIsRecommend() && bean.getIsRecommend() == 1);
        setPrivate(null != bean.getIsPrivate() && bean.getIsPrivate() == 1);
        setDisNum(bean.getDisNum());
        setTime(bean.getCreateTime().getTime());
        setStartTime(bean.getCreateTime().getTime());
        setEndTime(bean.getCreateTime().getTime());
        setLiveStatus(bean.getLiveStatus());
        setPlanRoute(bean.getType() == 2);
        setUname(bean.getUname());
        setUhead(bean.getUhead());
        setLikeNum(bean.getLikeNum());
        setType(bean.getType());
        setUid(bean.getUid());
        setReadNum(bean.getReadNum());
        setStore(bean.getStore());
        setKey(bean.getKey());
        setPtime(bean.getPtime());
        setRefreshTime(bean.getRefreshTime());
        setCreateTime(bean.getCreateTime());
        setPartnerImg(bean.getPartnerImg());
        setHandmapUrl(bean.getHandmapUrl());
        // Replaces the field with a fresh list, so each MapPointDTO becomes one LocationBean in
        // the same order; an empty source leaves the route with no marks.
        marks = new ArrayList<>();
        for (MapPointDTO m : bean.getMarks()){
            marks.add(new LocationBean(m));
        }
    }

    /**
     * A null string field reads as "" here and in the key, handmapUrl, partnerImg, uhead and uname
     * getters. getImg and getTitle have no such fallback and can return null.
     */
    public String getBgImg() {
        return null == bgImg ? "" : bgImg;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Long getDbId() {
        return dbId;
    }

    public double getDis() {
        return dis;
    }

    public Integer getDisNum() {
        return disNum;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getHandmapUrl() {
        return null == handmapUrl ? "" : handmapUrl;
    }

    public String getImg() {
        return img;
    }

    public String getKey() {
        return null == key ? "" : key;
    }

    public Long getLid() {
        return lid;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public Integer getMarkNum() {
        return markNum;
    }

    /**
     * After setMarks(null) has cleared the field, each call returns a new empty list, so items
     * added to it are not kept.
     */
    public List<LocationBean> getMarks() {
        return null == marks ? new ArrayList<>() : marks;
    }

    public String getPartnerImg() {
        return null == partnerImg ? "" : partnerImg;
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

    public Long getStartTime() {
        return startTime;
    }

    public Boolean getStore() {
        return isStore;
    }

    public Long getSyncId() {
        return syncId;
    }

    public Long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUhead() {
        return null == uhead ? "" : uhead;
    }

    public Long getUid() {
        return uid;
    }

    public String getUname() {
        return null == uname ? "" : uname;
    }

    public Integer getVisited() {
        return visited;
    }

    public boolean isPlanRoute() {
        return isPlanRoute;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public boolean isSameMonth() {
        return isSameMonth;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public void setDis(double dis) {
        this.dis = dis;
    }

    public void setDisNum(Integer disNum) {
        this.disNum = disNum;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setHandmapUrl(String handmapUrl) {
        this.handmapUrl = handmapUrl;
    }

    public void setImg(String img) {
        this.img = img;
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

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMarkNum(Integer markNum) {
        this.markNum = markNum;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here.
     */
    public void setMarks(List<LocationBean> marks) {
        this.marks = marks;
    }

    public void setPartnerImg(String partnerImg) {
        this.partnerImg = partnerImg;
    }

    public void setPlanRoute(boolean planRoute) {
        isPlanRoute = planRoute;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setPtime(Long ptime) {
        this.ptime = ptime;
    }

    public void setReadNum(Integer readNum) {
        this.readNum = readNum;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setRefreshTime(Date refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setSameMonth(boolean sameMonth) {
        isSameMonth = sameMonth;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStore(Boolean store) {
        isStore = store;
    }

    public void setSyncId(Long syncId) {
        this.syncId = syncId;
    }

    public void setTime(Long time) {
        this.time = time;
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
}
