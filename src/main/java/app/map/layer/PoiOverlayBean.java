/*
 * A bean for one POI overlay holds its title, level, priority, visibility flags and the minimum
 * and maximum zoom at which it appears.
 */
package app.map.layer;

import org.jetbrains.annotations.NotNull;

public class PoiOverlayBean extends OverlayBean {

    @NotNull
    private Integer level;
    private String title;
    private boolean isVisible;
    private boolean isSelected;
    //地点在地图上出现最小的层级
    @NotNull
    private Integer minZoom;
    //地点在地图上出现最大的层级
    @NotNull
    private Integer maxZoom;
    @NotNull
    private Integer priority;

    public Integer getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public Integer getMinZoom() {
        return minZoom;
    }

    public Integer getMaxZoom() {
        return maxZoom;
    }

    public Integer getPriority() {
        return priority;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMinZoom(Integer minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(Integer maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
