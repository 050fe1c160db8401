/*
 * Describes one map layer: id, type, name, color string, count and an open flag. It can be built
 * empty, from all fields, from a LayerDTO (always closed), or from a bare id. A bare id of 101 or
 * 102 yields one of two built-in open layers with fixed names, colors and type.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

public class LayerEntity implements INoProguard {
    private Long lyid;

    private Integer type;

    private String name;

    private String color;

    private Integer count;

    private boolean open;

    public LayerEntity() {
    }

    /**
     * id is unboxed for the comparisons, so a null id throws NullPointerException. Any id other
     * than 101 or 102 leaves every field at its default: null id and name, open false. count is
     * never set on this path.
     */
    public LayerEntity(Long id) {
        if (101 == id) {
            this.lyid = id;
            this.name = "我的打点";
            // Color kept as a "0x"-prefixed hex string, not a parsed int.
            this.color = "0x9BB35C";
            this.open = true;
            this.type = 10086;
        } else if (102 == id) {
            this.lyid = id;
            this.name = "我的收藏";
            this.color = "0xF1833B";
            this.open = true;
            this.type = 10086;
        }
    }



    public String getColor() {
        return color;
    }

    public Integer getCount() {
        return count;
    }

    public Long getLyid() {
        return lyid;
    }

    public String getName() {
        return name;
    }

    public boolean getOpen() {
        return open;
    }

    public Integer getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setLyid(Long lyid) {
        this.lyid = lyid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    public LayerEntity(Long lyid, Integer type, String name, String color, Integer count, boolean open) {
        this.lyid = lyid;
        this.type = type;
        this.name = name;
        this.color = color;
        this.count = count;
        this.open = open;
    }

    /**
     * open is always false here, whatever the DTO carries, so a layer read from a DTO starts
     * closed until setOpen(true).
     */
    public LayerEntity(LayerDTO layerDTO) {
        this.lyid = layerDTO.getLyid();
        this.type = layerDTO.getType();
        this.name = layerDTO.getName();
        this.color = layerDTO.getColor();
        this.count = layerDTO.getCount();
        this.open = false;
    }
}
