/*
 * Holds one map layer's id, type, name, color and count. It has only getters and no setters or
 * constructor arguments, so the shown code never assigns these fields itself.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

/**
 * A map layer as the server describes it; LayerEntity(LayerDTO) copies it.
 */
public class LayerDTO implements INoProguard {

  private Long lyid;
  private Integer type;
  private String name;
  private String color;
  private Integer count;

  public Long getLyid() {
    return lyid;
  }

  public Integer getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  public String getColor() {
    return color;
  }

  public Integer getCount() {
    return count;
  }
}
