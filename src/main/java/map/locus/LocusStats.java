/*
 * Mutable record of thirteen values, including region, street, coordinates, icon and image URLs,
 * color, shape and zoom, each with a plain getter and setter. Nothing is derived or validated;
 * every field starts null and holds exactly what was last set.
 */
package map.locus;

import java.math.BigDecimal;

public class LocusStats {
    private String alias;

    private String region;
    private Integer capacity;
    private String street;
    /**
     * Coordinates are BigDecimal, which keeps the scale it was built with, so 30.5 and 30.50 are
     * not equal under equals; compare them with compareTo. No range check is made here.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    /**
     * refId and seqNo are Long while capacity and zoom are Integer; unboxing any of them while it
     * is null throws NullPointerException.
     */
    private Long refId;
    private String iconUrl;
    private String imageUrl;
    private Long seqNo;
    private String color;
    private String shape;
    private Integer zoom;

    // Getter methods for all fields
    public String getAlias() { return alias; }

    public String getRegion() {
        return region;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public String getStreet() {
        return street;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public Long getRefId() {
        return refId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getSeqNo() {
        return seqNo;
    }

    public String getColor() {
        return color;
    }

    public String getShape() {
        return shape;
    }

    public Integer getZoom() {
        return zoom;
    }


    // Setter methods for all fields
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Stores the value as given; latitude and longitude are set separately, so an instance can
     * hold only one of them until both setters are called.
     */
    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSeqNo(Long seqNo) {
        this.seqNo = seqNo;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }
}
