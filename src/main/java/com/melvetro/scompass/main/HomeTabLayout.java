/*
 * Builds a horizontal row of equal-width tabs from a list of ToggleItem and keeps exactly one tab
 * selected. setData inflates one view per item, tags it with the item's index, and wires a click
 * handler. That handler checks the new item, unchecks the previous one, and reports the index to
 * TabSelectListener. selectTabByTag picks a tab programmatically by clicking the child whose tag
 * matches. The first tab is selected at the end of setData.
 */
package com.melvetro.scompass.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ResourceUtil;
import app.ui.widget.ToggleItem;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;

import java.util.List;

public class HomeTabLayout extends LinearLayout {

    /**
     * The item currently checked; it stays null until the first tab click.
     */
    private ToggleItem selectedTab;
    public TabSelectListener tabSelectListener;

    public HomeTabLayout(Context context) {
        this(context, null);
    }

    public HomeTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Only the first child whose tag equals tabTag is clicked; if none matches, nothing happens.
     * Clicking the tab that is already checked is a no-op, because of the early return in its
     * handler.
     */
    public void selectTabByTag(int tabTag) {
        int count = getChildCount();
        View view;
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            if (view.getTag() != null && (int) view.getTag() == tabTag) {
                view.performClick();
                break;
            }
        }
    }

    public void setData(List<ToggleItem> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            final ToggleItem item = list.get(i);

            View view = LayoutInflater.from(DFApp.appContext).inflate(R.layout.home_tab_layout, null);
            ImageView iconView = view.findViewById(R.id.iv_tab_icon);
            TextView textView = view.findViewById(R.id.tv_tab_txt);
            item.imageView = iconView;
            item.textView = textView;
            // Width 0 with weight 1 shares the row evenly; for example, four tabs take a quarter
            // each.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            addView(view, params);

            // The tag stores the item's index, which selectTabByTag compares against.
            view.setTag(item.index);
            textView.setText(item.label);
            // Every tab starts in its unchecked colours and image; the final performClick then
            // selects one of them.
            textView.setTextColor(ResourceUtil.getColor(item.uncheckedColor));
            iconView.setImageResource(item.uncheckedImage);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-clicking the selected tab neither unchecks it nor notifies the listener
                    // again.
                    if (item.checked) {
                        return;
                    }
                    item.setChecked(true);
                    if (selectedTab != null) {
                        selectedTab.setChecked(false);
                    }
                    selectedTab = item;
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(item.index);
                    }
                }
            });
        }

        // performClick runs the click handler, so the listener is told about the first tab only if
        // it was set before setData.
        if (getChildCount() > 0) {
            getChildAt(0).performClick();
        }
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public interface TabSelectListener {

        void onTabSelected(int index);
    }


}
