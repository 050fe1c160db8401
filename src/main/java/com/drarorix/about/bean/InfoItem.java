/*
 * Holds the display data and behaviour switches of one menu row: a required tag and name, an
 * optional label, value and description, and three flags. Values set after construction go through
 * setters that return the same item, so a row can be built and adjusted in one chained expression.
 */
package com.drarorix.about.bean;

/**
 * One row of the AppInfo menu. The tag identifies the row to the click handlers.
 */
public class InfoItem {

    private Object tag;
    private String name;
    private String label;
    private String value;
    private String desc;
    private boolean showRightArrow;
    private boolean supportClick;
    private boolean showSwitchButton;

    /**
     * Short form: label, value and desc stay null, and all three flags stay false.
     */
    public InfoItem(Object tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    /**
     * showSwitchButton is not taken here; it stays false until setShowSwitchButton is called.
     */
    public InfoItem(Object tag, String name, String label, String value,
                    boolean showRightArrow, boolean supportClick) {
        this(tag, name);
        this.label = label;
        this.value = value;
        this.showRightArrow = showRightArrow;
        this.supportClick = supportClick;
    }

    public Object getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public InfoItem setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public InfoItem setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
        return this;
    }

    public boolean isSupportClick() {
        return supportClick;
    }

    public InfoItem setSupportClick(boolean supportClick) {
        this.supportClick = supportClick;
        return this;
    }

    public boolean isShowSwitchButton() {
        return showSwitchButton;
    }

    public InfoItem setShowSwitchButton(boolean showSwitchButton) {
        this.showSwitchButton = showSwitchButton;
        return this;
    }
}
