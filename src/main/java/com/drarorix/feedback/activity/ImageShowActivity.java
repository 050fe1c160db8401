/*
 * Full-screen pager over a list of image URLs passed in the intent, with a position counter. start
 * builds the intent, and onCreate sets up a ViewPager whose pages are NetworkImageViews created on
 * demand. Each page closes the screen when tapped, and the counter text follows every page change.
 */
package com.drarorix.feedback.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarorix.feedback.R;
import com.drarorix.feedback.widget.NetworkImageView;

import java.util.ArrayList;

/**
 * Shows the given images full screen, starting at the given one; a tap closes it.
 */
public class ImageShowActivity extends Activity {

    private static final String EXTRA_URLS = "image_urls";
    private static final String EXTRA_POSITION = "image_position";

    /**
     * urls must be non-empty for the screen to stay open; position is 0-based.
     */
    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        // A non-Activity context has no task to start into, so the new-task flag is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show_feedback);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // Closes at once when there is nothing to show.
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        final TextView index = findViewById(R.id.feedback_image_index);
        ViewPager pager = findViewById(R.id.feedback_image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are their own keys, because instantiateItem returns the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                NetworkImageView view = new NetworkImageView(ImageShowActivity.this);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setDefaultImageResId(R.drawable.feedback_empty_default_image);
                view.setImageUrl(urls.get(position));
                view.setOnClickListener(v -> finish());
                // The page must be added to the container here; the pager only keeps the returned
                // object.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page view the pager no longer keeps, so only nearby pages stay in
                // memory.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + urls.size());
            }
        });
        // Out-of-range positions are clamped by the pager, e.g. 7 with 3 urls shows the last
        // image.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        // Set here as well so the counter is right before any page change; e.g. position 1 of 3
        // shows "2/3".
        index.setText((pager.getCurrentItem() + 1) + "/" + urls.size());
    }
}
