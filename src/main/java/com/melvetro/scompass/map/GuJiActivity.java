/*
 * Hosts two fragment pages in a ViewPager2, with a MagicIndicator tab strip above them. The
 * titles, the fragment list and the navigator's count must line up by index: TITLES[0] labels
 * DaDianFragment and TITLES[1] labels GuJiFragment. Tapping a title moves the pager, and at the
 * end the strip and the pager are passed together to IndicatorBinder.bind.
 */
package com.melvetro.scompass.map;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.fragment.BaseFragment;
import app.map.BoldTextView;
import app.map.DaDianFragment;
import app.map.GradientLineIndicator;
import app.map.GuJiFragment;
import app.map.RouteFragmentPagerAdapter;
import app.nav.IndicatorBinder;
import app.util.ResourceUtil;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved dots and routes, one page each under a tab strip. Opened from the map tab.
 */
public class GuJiActivity extends BaseActivity {
    /**
     * Index i labels fragments.get(i), so adding a page means adding to both lists in the same
     * position.
     */
    private static final String[] TITLES = {"打点", "轨迹"};

    private ViewPager2 viewPager;

    @Override
    public int provideContentView() {
        return R.layout.activity_guji;
    }

    @Override
    public void onViewInitialized() {
        findViewById(R.id.top_left_btn).setOnClickListener(v -> finish());

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new DaDianFragment());
        fragments.add(new GuJiFragment());
        viewPager = findViewById(R.id.vp_guji);
        // The list order is the page order, so page 0 is DaDianFragment and page 1 is
        // GuJiFragment.
        viewPager.setAdapter(new RouteFragmentPagerAdapter(this, fragments));

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode shares the strip's width among the titles instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from TITLES, so it matches the page count only while both lists
                // have the same length.
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldTextView titleView = new BoldTextView(context);
                titleView.setText(TITLES[index]);
                titleView.setNormalColor(ResourceUtil.getColor(R.color.tracks_tab_normal));
                titleView.setSelectedColor(ResourceUtil.getColor(R.color.tracks_tab_selected));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field, which is already assigned, because clicks arrive only
                        // after onViewInitialized has returned.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                GradientLineIndicator indicator = new GradientLineIndicator(context);
                indicator.setMode(GradientLineIndicator.MODE_WRAP_CONTENT);
                // dip2px turns dp into pixels for the screen's density; for example, 20 dp becomes
                // 60 px at density 3.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(ResourceUtil.getColor(R.color.tracks_tab_selected));
                return indicator;
            }
        });
        MagicIndicator indicator = findViewById(R.id.mi_guji);
        indicator.setNavigator(navigator);
        IndicatorBinder.bind(indicator, viewPager);
    }

    @Override
    public void performDataRequest() {
    }
}
