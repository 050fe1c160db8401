/*
 * Holds the data of one map point with exact BigDecimal coordinates, filled through setters.
 * LocationBean(MapPointDTO) reads it, copying pid, refId, media, des, road, tag, fav and vrUrl and
 * converting the coordinates to double. Because of that conversion, lng and lat must be set before
 * a LocationBean is built from it.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.math.BigDecimal;

public class MapPointDTO implements INoProguard {

  private Long pid;
  private Long refId;
  /**
   * Stays BigDecimal here; LocationBean narrows it with doubleValue(), which throws
   * NullPointerException if it is still null.
   */
  private BigDecimal lng;
  private BigDecimal lat;
  private Integer road;
  private String img;
  private String audio;
  private Integer audioSec;
  private String des;
  /**
   * Boxed, so it may be null; LocationBean copies it as is without a default.
   */
  private Boolean fav;
  private String tag;  // tag字段
  private String vrUrl;
  public String getAudio() {

    return audio;
  }

  public Integer getAudioSec() {

    return audioSec;
  }

  public String getDes() {

    return des;
  }

  public Boolean getFav() {

    return fav;
  }

  public String getImg() {

    return img;
  }

  public BigDecimal getLat() {

    return lat;
  }

  public BigDecimal getLng() {

    return lng;
  }

  public Long getPid() {

    return pid;
  }

  public Long getRefId() {

    return refId;
  }

  public Integer getRoad() {

    return road;
  }

  public String getTag() {

    return tag;
  }

  public String getVrUrl() {

    return vrUrl;
  }

  public MapPointDTO() {

  }

  public void setAudio(String audio) {

    this.audio = audio;
  }

  public void setAudioSec(Integer audioSec) {

    this.audioSec = audioSec;
  }

  public void setDes(String des) {

    this.des = des;
  }

  public void setFav(Boolean fav) {

    this.fav = fav;
  }

  public void setImg(String img) {

    this.img = img;
  }

  public void setLat(BigDecimal lat) {

    this.lat = lat;
  }

  public void setLng(BigDecimal lng) {

    this.lng = lng;
  }

  public void setPid(Long pid) {

    this.pid = pid;
  }

  public void setRefId(Long refId) {

    this.refId = refId;
  }

  public void setRoad(Integer road) {

    this.road = road;
  }

  public void setTag(String tag) {

    this.tag = tag;
  }

  public void setVrUrl(String vrUrl) {

    this.vrUrl = vrUrl;
  }

}
