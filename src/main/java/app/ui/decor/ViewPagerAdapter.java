package app.ui.decor;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public ViewPagerAdapter(List<View> views, List<String> titles) {
        // The lists are kept, not copied, so later changes to them change the pages shown.
        this.views = views;
        this.titles = titles;
    }

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    // Tells whether the page view is the given page key.
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Number of pages.
    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    // Removes the page's view from the container.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view not in the container, or a position outside the list, is ignored here.
        try {
            container.removeView(views.get(position));
        } catch (Exception ignored) {
        }
    }

    // Title of the page.
    @Override
    public CharSequence getPageTitle(int position) {
        // The views-only constructor leaves no titles, and null is PagerAdapter's "no title".
        return titles == null ? null : titles.get(position);
    }

    // Adds the page's view to the container and returns it as the page key.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            container.addView(views.get(position));
        } catch (Exception ignored) {
        }
        // Even if adding failed, the view is still returned as the key that isViewFromObject() compares by
        // identity.
        return views.get(position);
    }

    public View getView(int position) {
        if (views != null && position < views.size() && position >= 0) {
            return views.get(position);
        }

        return null;
    }

    public List<View> getViews(){
        return views==null? new ArrayList<>() : views;
    }
}
