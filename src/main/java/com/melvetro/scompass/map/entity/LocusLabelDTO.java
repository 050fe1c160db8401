/*
 * Holds one label record (id, lid, name, level, z and BigDecimal coordinates) and compares records
 * by value across all seven fields.
 */
package com.melvetro.scompass.map.entity;

import com.melvetro.scompass.keep.INoProguard;

import java.math.BigDecimal;
import java.util.Objects;

public class LocusLabelDTO implements INoProguard {

    private Long id;

    private Long lid;

    private String name;

    private Integer level;

    private Integer z;

    private BigDecimal lng;

    private BigDecimal lat;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setLid(Long lid) {
        this.lid = lid;
    }

    public Long getLid() {
        return lid;
    }

    public String getName() {
        return name;
    }

    public Integer getLevel() {
        return level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setZ(Integer z) {
        this.z = z;
    }

    public void setLng(BigDecimal lng) {
        this.lng = lng;
    }

    public void setLat(BigDecimal lat) {
        this.lat = lat;
    }

    public Integer getZ() {

        return z;
    }

    public BigDecimal getLng() {

        return lng;
    }

    public BigDecimal getLat() {

        return lat;
    }

    /**
     * Uses getClass() rather than instanceof, so a subclass instance never equals this one.
     * BigDecimal.equals checks scale, so lat 1.0 and 1.00 make two records unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        LocusLabelDTO dto = (LocusLabelDTO) o;
        return Objects.equals(id, dto.id)
                && Objects.equals(lid, dto.lid)
                && Objects.equals(name, dto.name)
                && Objects.equals(level, dto.level)
                && Objects.equals(z, dto.z)
                && Objects.equals(lng, dto.lng)
                && Objects.equals(lat, dto.lat);
    }

    /**
     * Hashes the same seven fields that equals compares, which keeps the two consistent. Changing
     * a field after the record is placed in a hash set or map changes its hash, and the entry can
     * no longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, lid, name, level, z, lng, lat);
    }

}
