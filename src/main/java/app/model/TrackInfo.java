/*
 * Mutable holder for one track's id, time span, name, distance, texts, address, color, category
 * and selection flag. It is filled either by the all-fields constructor or by the no-argument
 * constructor followed by setters. Its only logic is in getSelected(), which turns a null flag
 * into false.
 */
package app.model;

public class TrackInfo {
    private Long id;

    /**
     * The explicit 0L changes nothing, because a long field already starts at zero. The all-fields
     * constructor always overwrites it.
     */
    private long startTime = 0L;

    private long endTime;

    private String name;

    private double distance;

    private String description;

    private String title;

    /**
     * Kept as a nullable Boolean. Null means "never set" and reads back as false through
     * getSelected().
     */
    private Boolean selected;

    private String address;

    private String color;

    private String category;

    /**
     * Arguments do not follow field declaration order: address, color and category come before
     * selected, which is last. Callers passing positional values must follow this list.
     */
    public TrackInfo(Long id, long startTime, long endTime, String name, double distance,
                     String description, String title, String address,
                     String color, String category,
                     Boolean selected) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.distance = distance;
        this.description = description;
        this.title = title;
        this.address = address;
        this.color = color;
        this.category = category;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null flag yields false, so callers never unbox null. For example, after setSelected(null)
     * this returns false.
     */
    public Boolean getSelected() {
        return selected != null ? selected : false;
    }

    public double getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getCategory() {
        return category;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Leaves id and all strings null, the times and distance at zero, and selected null, which
     * reads as false.
     */
    public TrackInfo() {}
}
