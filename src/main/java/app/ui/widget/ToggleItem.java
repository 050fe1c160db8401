/*
 * Holds one tab's label, resource ids and views. setChecked records the state and repaints
 * whichever views are attached.
 */
package app.ui.widget;

import android.widget.ImageView;
import android.widget.TextView;

import app.util.ResourceUtil;

/**
 * One tab of HomeTabLayout: its label, and its icon and text colour when checked and unchecked.
 */
public class ToggleItem {
    public int index;
    public String label;
    public int checkedImage;
    public int uncheckedImage;
    public int checkedColor;
    public int uncheckedColor;
    public boolean checked;
    public ImageView imageView;
    public TextView textView;

    /**
     * The images are drawable resource ids and the colours are colour resource ids, resolved each
     * time the state is applied.
     */
    public ToggleItem(int index, String label, int checkedImage, int uncheckedImage, int checkedColor, int uncheckedColor) {
        this.index = index;
        this.label = label;
        this.checkedImage = checkedImage;
        this.uncheckedImage = uncheckedImage;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The views stay null until something assigns them, and until then only the flag changes.
        if (imageView != null) {
            imageView.setImageResource(checked ? checkedImage : uncheckedImage);
        }
        if (textView != null) {
            textView.setTextColor(ResourceUtil.getColor(checked ? checkedColor : uncheckedColor));
        }
    }
}
