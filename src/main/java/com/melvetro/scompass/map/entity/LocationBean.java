/*
 * A mutable map-point model that gathers a point's coordinates, media, text, counters, author and
 * neighbour data from many sources: locus stats, nodes and details, server point DTOs, saved and
 * created location entities, and local dot-table rows. Each constructor copies only a subset of
 * fields and leaves the rest null, zero or false, so which getters carry data depends on the
 * constructor used. Some getters (vrUrl, partnerImg, uhead, uname, tag, title, htmlText, name and
 * both lists) replace null with "" or a new empty list, while the rest return the raw value.
 * Coordinates are kept as doubles, and BigDecimal setter overloads convert into them.
 * toFrontendPointDTO maps a bean back out for the frontend.
 */
package com.melvetro.scompass.map.entity;

import map.locus.LocusDetail;
import map.locus.LocusStats;
import map.locus.LocusNode;

import com.melvetro.scompass.keep.INoProguard;
import com.melvetro.scompass.map.database_entity.RecordedDotTable;
import com.melvetro.scompass.map.database_entity.RecordingDotTable;
import com.melvetro.scompass.map.database_entity.SingleDotTable;
import com.melvetro.scompass.map.entity.frontend.FrontendPointDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationBean implements INoProguard {
    private double lat;
    private double lng;
    /**
     * Only the SingleDotTable constructor sets this; toFrontendPointDTO sends it out, truncated to
     * int, as the frontend evt.
     */
    private double asl;
    private Long pid;
    private Long refId;
    private String img;
    private String audio;
    private String des;
    /**
     * Whole number; the dot-table constructors fill it by casting total mileage to int, which
     * drops the fraction.
     */
    private Integer dis;
    private Date time;
    private Integer road;
    private Integer evt;
    private Boolean like;
    private Integer likeCount;
    private Integer readCount;
    private Integer commentCount;
    private Long prevPid;
    private Long nextPid;
    private Long uid;
    private Long lid;
    private String uhead;
    private String uname;
    private String tag;
    private String title;
    private boolean follow;
    private Boolean fav;  // fav收藏字段
    private String partnerImg;
    private String vrUrl;  // 全景或者vr图片地址

    /**
     * Takes pid from the stats' getRefId() and uid from getSeqNo(), and fills uname, img, audio,
     * des and vrUrl from color, street, alias, region and shape; like starts false, asl stays 0,
     * and dis, time and the counters stay null.
     */
    public LocationBean(LocusStats locusStats) {
        setPid(locusStats.getRefId());
        setUid(locusStats.getSeqNo());
        setUname(locusStats.getColor());
        setUname(locusStats.getColor());
        setImg(locusStats.getStreet());
        setAudio(locusStats.getAlias());
        setDes(locusStats.getRegion());
        setLike(false);
        setLng(locusStats.getLongitude());
        setLat(locusStats.getLatitude());
        setVrUrl(locusStats.getShape());
    }

    /**
     * When nothing is stored, returns a fresh empty list, so items added to that list are not
     * kept; store a list with setArroundPoints first.
     */
    public List<PointDTO> getArroundPoints() {
        if (arroundPoints == null) {
            return new ArrayList<>();
        }
        return arroundPoints;
    }

    public void setArroundPoints(List<PointDTO> arroundPoints) {
        this.arroundPoints = arroundPoints;
    }

    // 周边点列表
    private List<PointDTO> arroundPoints;

    /**
     * getDis() and getEvt() are narrowed with intValue(), so a null dis or evt in the DTO throws
     * NullPointerException here; uid comes from the DTO, but readCount, asl and the author fields
     * stay unset.
     */
    public LocationBean(PointDTO pointDTO) {
        setPid(pointDTO.getPid());
        setRefId(pointDTO.getRefId());
        setUid(pointDTO.getUid());
        setImg(pointDTO.getImg());
        setAudio(pointDTO.getAudio());
        setDes(pointDTO.getDes());
        setDis(pointDTO.getDis().intValue());
        setLike(false);
        setTime(pointDTO.getTime());
        setRoad(pointDTO.getRoad());
        setLng(pointDTO.getLng());
        setLat(pointDTO.getLat());
        setEvt(pointDTO.getEvt().intValue());
        setRoad(pointDTO.getRoad());
        setAudioSec(pointDTO.getAudioSec());
        setLikeCount(pointDTO.getLikeCount());
        setCommentCount(pointDTO.getCommentCount());
        setTag(pointDTO.getTag());
        setVrUrl(pointDTO.getVrUrl());
    }

    /**
     * The DTO's coordinates are BigDecimal, so the BigDecimal setters run and a null lng or lat
     * throws NullPointerException; fav is copied as is and may stay null.
     */
    public LocationBean(MapPointDTO mapPointDTO) {
        setPid(mapPointDTO.getPid());
        setRefId(mapPointDTO.getRefId());
        setImg(mapPointDTO.getImg());
        setAudio(mapPointDTO.getAudio());
        setAudioSec(mapPointDTO.getAudioSec());
        setDes(mapPointDTO.getDes());
        setLike(false);
        setRoad(mapPointDTO.getRoad());
        setLng(mapPointDTO.getLng());
        setLat(mapPointDTO.getLat());
        setTag(mapPointDTO.getTag());
        setFav(mapPointDTO.getFav());
        setVrUrl(mapPointDTO.getVrUrl());
    }

    /**
     * True only for beans built from a SingleDotTable row; the collection and created-location
     * constructors set it false explicitly, and it defaults to false otherwise.
     */
    private boolean isSingleNotUploadDot;

    public LocationBean() {
    }

    /**
     * Starts as an empty RouteBean, so getRouteBean stays non-null unless the LocusDetail
     * constructor sees no owner or setRouteBean(null) is called.
     */
    private RouteBean routeBean = new RouteBean();
    private String name;
    private String htmlText;
    private Integer audioSec;

    public String getVrUrl() {
        if (vrUrl == null) {
            return "";
        }
        return vrUrl;
    }

    /**
     * The entity stores coordinates as strings, so they are parsed back here: "116.4" becomes
     * 116.4, a null string throws NullPointerException and a non-numeric one throws
     * NumberFormatException.
     */
    public LocationBean(MyCollectionLocationEntity myCollection) {
        setPid(myCollection.getPid());
        setImg(myCollection.getImg());
        setAudio(myCollection.getAudio());
        setTime(myCollection.getCreateTime());
        setSingleNotUploadDot(false);
        setLng(Double.parseDouble(myCollection.getLng()));
        setLat(Double.parseDouble(myCollection.getLat()));
        setDes(myCollection.getDes());
    }

    /**
     * pid takes the row's local id and time is built from the row's stored time value; this is the
     * only constructor that fills asl and sets the single-not-uploaded flag.
     */
    public LocationBean(SingleDotTable singleDotTable) {
        setPid(singleDotTable.getId());
        setImg(singleDotTable.getImg());
        setAudio(singleDotTable.getAudio());
        setTime(new Date(singleDotTable.getTime()));
        setSingleNotUploadDot(true);
        setLng(singleDotTable.getLng());
        setLat(singleDotTable.getLat());
        setAsl(singleDotTable.getAsl());
        setDes(singleDotTable.getDes());
    }

    /**
     * 构造 录制点
     */
    public LocationBean(RecordedDotTable dot) {
        // Keeps both the row's pid and its local id (dbId), and stores the row's pick pid in
        // refId. Mileage is cast to int (1234.9 becomes 1234), and the row's asl is cast into evt,
        // so getAsl() stays 0 for this bean. The BigDecimal.valueOf round trip returns the same
        // double.
        setPid(dot.getPid());
        setDbId(dot.getId());
        setRefId(dot.getPickPid());
        setImg(dot.getImg());
        setAudio(dot.getAudio());
        setDes(dot.getDes());
        setDis((int) dot.getTotalMileage());
        setLike(false);
        setTime(new Date(dot.getTime()));
        setRoad(dot.getRoad());
        setLng(BigDecimal.valueOf(dot.getLng()));
        setLat(BigDecimal.valueOf(dot.getLat()));
        setEvt((int) dot.getAsl());
    }

    /**
     * 录制点
     */
    public LocationBean(RecordingDotTable dot) {
        // Fills the same fields from the same getters as the RecordedDotTable constructor; the
        // order differs, but each setter writes its own field, so the order has no effect.
        setPid(dot.getPid());
        setDbId(dot.getId());
        setImg(dot.getImg());
        setAudio(dot.getAudio());
        setDes(dot.getDes());
        setDis((int) dot.getTotalMileage());
        setTime(new Date(dot.getTime()));
        setRoad(dot.getRoad());
        setLng(BigDecimal.valueOf(dot.getLng()));
        setLat(BigDecimal.valueOf(dot.getLat()));
        setEvt((int) dot.getAsl());
        setRefId(dot.getPickPid());
        setLike(false);
    }

    public LocationBean(MyCreatLocationEntity myCreatLocationEntity) {
        setPid(myCreatLocationEntity.getPid());
        setImg(myCreatLocationEntity.getImg());
        setAudio(myCreatLocationEntity.getAudio());
        setTime(myCreatLocationEntity.getCreateTime());
        setSingleNotUploadDot(false);
        setLng(Double.parseDouble(myCreatLocationEntity.getLng()));
        setLat(Double.parseDouble(myCreatLocationEntity.getLat()));
        setDes(myCreatLocationEntity.getDes());
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    // 本地数据库Id
    private Long dbId;

    /**
     * evt is taken from asl truncated to int (35.7 becomes 35), not from the evt field, and like
     * is always false. Boxed values such as dis, road and refId pass through and may be null.
     */
    public FrontendPointDTO toFrontendPointDTO() {
        FrontendPointDTO frontendPointDTO = new FrontendPointDTO();
        frontendPointDTO.setPid(getPid());
        frontendPointDTO.setImg(getImg());
        frontendPointDTO.setAudio(getAudio());
        frontendPointDTO.setDes(getDes());
        frontendPointDTO.setDis(getDis());
        frontendPointDTO.setTime(getTime());
        frontendPointDTO.setRoad(getRoad());
        frontendPointDTO.setLng(BigDecimal.valueOf(getLng()));
        frontendPointDTO.setLat(BigDecimal.valueOf(getLat()));
        frontendPointDTO.setEvt((int) getAsl());
        frontendPointDTO.setRefId(getRefId());
        frontendPointDTO.setLike(false);
        return frontendPointDTO;
    }

    /**
     * Fills only pid, audio, img, lat, lng and road, from the node's parent id, name, path,
     * weight, offset and order; like and every count stay null.
     */
    public LocationBean(LocusNode node) {
        setPid(node.getParentId());
        setAudio(node.getNodeName());
        setImg(node.getNodePath());
        setLat(node.getWeight());
        setLng(node.getOffset());
        setRoad(node.getOrder());
    }

    /**
     * Copies the detail into this bean one getter per field, for example pid from getStartTime(),
     * lng from getDistance() and lat from getRating().
     */
    public LocationBean(LocusDetail locusDetail) {
        setPid(locusDetail.getStartTime());
        setUid(locusDetail.getUid());
        setLng(locusDetail.getDistance());
        setLat(locusDetail.getRating());
        setEvt(locusDetail.getLikeCount());
        setTime(locusDetail.getCreateDate());
        setRoad(locusDetail.getState());
        setImg(locusDetail.getOpenHours());
        setAudio(locusDetail.getLocusName());
        setDes(locusDetail.getIntro());
        setRefId(locusDetail.getUpdateTime());
        setLid(locusDetail.getLid());
        setName(locusDetail.getPhone());
        setAudioSec(locusDetail.getLevel());
        setVrUrl(locusDetail.getAddress());
        setLike(locusDetail.isPinned());
        setLikeCount(locusDetail.getSortOrder());
        setTag(locusDetail.getSummary());
        setUname(locusDetail.getUname());
        setUhead(locusDetail.getUhead());
        setFollow(locusDetail.isVisible());
        setTitle(locusDetail.getTitle());
        setReadCount(locusDetail.getPriority());
        setHtmlText(locusDetail.getCategory());
        // A missing owner replaces the default empty RouteBean with null, so callers of
        // getRouteBean must handle null for beans built here.
        if (locusDetail.getOwner() == null) {
            setRouteBean(null);
        } else {
            setRouteBean(new RouteBean(locusDetail.getOwner()));
        }
        setPrevPid(locusDetail.getEndTime());
        setNextPid(locusDetail.getViewCount());
        setFav(locusDetail.isFeatured());
        setPartnerImg(locusDetail.getPartnerImg());

        // getComments() must not be null, because the conversion loops over it.
        setCommentBeansFormCommentDTO(locusDetail.getComments());
        setArroundPoints(locusDetail.getPoints());
    }

    public String getPartnerImg() {
        return partnerImg == null ? "" : partnerImg;
    }

    public void setPartnerImg(String partnerImg) {
        this.partnerImg = partnerImg;
    }

    /**
     * Unlike most string getters, this returns the raw Boolean, so it may be null and unboxing it
     * to boolean would throw.
     */
    public Boolean getFav() {
        return fav;
    }

    public void setFav(Boolean fav) {
        this.fav = fav;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setNextPid(Long nextPid) {
        this.nextPid = nextPid;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Long getNextPid() {

        return nextPid;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Long getUid() {
        return uid;
    }

    /**
     * Returns "" in place of null, as getUname, getTag and getTitle do, so callers need no null
     * check.
     */
    public String getUhead() {
        return uhead == null ? "" : uhead;
    }

    public String getUname() {
        return uname == null ? "" : uname;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getPrevPid() {
        return prevPid;
    }

    /**
     * Like getArroundPoints, an unset list yields a new empty list, and changes to that list are
     * not stored.
     */
    public List<CommentBean> getCommentBeans() {
        if (commentBeans == null) {
            return new ArrayList<>();
        }
        return commentBeans;
    }

    public void setCommentBeans(List<CommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }

    public void setPrevPid(Long prevPid) {
        this.prevPid = prevPid;
    }

    public String getHtmlText() {
        if (htmlText == null) {
            return "";
        }
        return htmlText;
    }

    public void setHtmlText(String htmlText) {
        this.htmlText = htmlText;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public RouteBean getRouteBean() {
        return routeBean;
    }

    public void setRouteBean(RouteBean routeBean) {
        this.routeBean = routeBean;
    }

    public void setLid(Long lid) {
        this.lid = lid;
    }

    public Long getLid() {
        return lid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Long getPid() {
        return pid;
    }

    public Long getPickPid() {
        return pickPid;
    }

    public void setPickPid(Long pickPid) {
        this.pickPid = pickPid;
    }

    /**
     * Set only through setPickPid; the dot-table constructors store the row's pick pid in refId
     * instead.
     */
    private Long pickPid;


    public boolean isSingleNotUploadDot() {
        return isSingleNotUploadDot;
    }

    public void setSingleNotUploadDot(boolean singleNotUploadDot) {
        isSingleNotUploadDot = singleNotUploadDot;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAsl(double asl) {
        this.asl = asl;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDis(Integer dis) {
        this.dis = dis;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setRoad(Integer road) {
        this.road = road;
    }

    public void setEvt(Integer evt) {
        this.evt = evt;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getAsl() {
        return asl;
    }

    public Long getRefId() {
        return refId;
    }

    public String getImg() {
        return img;
    }

    public String getAudio() {
        return audio;
    }

    public String getDes() {
        return des;
    }

    public Integer getDis() {
        return dis;
    }

    public Date getTime() {
        return time;
    }

    public Integer getRoad() {
        return road;
    }

    public Integer getEvt() {
        return evt;
    }

    public Boolean getLike() {
        return like;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getAudioSec() {
        return audioSec;
    }

    public void setAudioSec(Integer audioSec) {
        this.audioSec = audioSec;
    }

    /**
     * A null argument throws NullPointerException, and digits beyond double precision are lost in
     * doubleValue().
     */
    public void setLat(BigDecimal lat) {
        this.lat = lat.doubleValue();
    }


    public void setLng(BigDecimal lng) {
        this.lng = lng.doubleValue();
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    private List<CommentBean> commentBeans;

    /**
     * Replaces any earlier comments with a new list holding one CommentBean per DTO, in order. An
     * empty input leaves an empty, non-null list, and a null input throws NullPointerException in
     * the for-each.
     */
    public void setCommentBeansFormCommentDTO(List<CommentDTO> commentDTO) {
        commentBeans = new ArrayList<>();
        for (CommentDTO bean : commentDTO) {
            commentBeans.add(new CommentBean(bean));
        }
    }
}
