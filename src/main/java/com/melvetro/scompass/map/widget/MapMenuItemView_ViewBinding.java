/*
 * Connects MapMenuItemView to its inflated layout. It finds the checkbox, the switch frame and two
 * text views by id and stores them in the target's fields. unbind clears them and throws if called
 * twice. No click listeners are bound here, since the row sets its own in bindLayer.
 */
package com.melvetro.scompass.map.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvetro.scompass.R;

public class MapMenuItemView_ViewBinding implements Unbinder {
    private MapMenuItemView target;

    @UiThread
    public MapMenuItemView_ViewBinding(MapMenuItemView target) {
        this(target, target);
    }

    @UiThread
    public MapMenuItemView_ViewBinding(MapMenuItemView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // has a different type.
        target.cbSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
        target.flSwitch = Utils.findRequiredViewAsType(source, R.id.fl_switch, "field 'flSwitch'", FrameLayout.class);
        target.tvMenuCount = Utils.findRequiredViewAsType(source, R.id.tv_menu_count, "field 'tvMenuCount'", TextView.class);
        target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tvMenuName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapMenuItemView target = this.target;
        // A second unbind finds the target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cbSwitch = null;
        target.flSwitch = null;
        target.tvMenuCount = null;
        target.tvMenuName = null;
    }
}
