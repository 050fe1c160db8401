/*
 * A LinearLayout that shows a rating prompt card only after the app has been installed for more
 * than five days and the user has not dismissed it. The constructor reads the corner radius,
 * background color and app name from XML attributes, inflates the card and wires its two buttons.
 * Both buttons write show=false into the private "praise" preferences. When the context is a
 * LifecycleOwner, the view registers itself as an observer so that each ON_RESUME checks that flag
 * again, and it unregisters in onDetachedFromWindow.
 */
package com.melvetro.praise;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class PraiseView extends LinearLayout implements LifecycleObserver {
    public PraiseView(Context context) {
        this(context, null);
    }

    /**
     * Reads the first install time in milliseconds from the package manager. On any exception it
     * returns 0, so the constructor's five-day check sees a very large age and treats the app as
     * installed long ago.
     */
    public long getFirstInstallTime(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a LifecycleOwner context had this view added as an observer in the constructor, so
        // only that case needs removing.
        if (getContext() != null) {
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (getContext() == null) {
            return;
        }
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("praise", Context.MODE_PRIVATE);
        // The default of true keeps the view visible while nothing has been stored. This check can
        // only hide the view, never show it again, so a dismissal made elsewhere takes effect on
        // the next resume.
        if (!sharedPreferences.getBoolean("show", true)) {
            setVisibility(GONE);
        }
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering here is what makes onResume run for each resume until the view is detached.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.PraiseView
        );
        // A default of 0 makes the later radius != 0 check skip setAppRadius, leaving the card
        // unrounded.
        float radius = typedArray.getDimension(R.styleable.PraiseView_radius, 0);
        int bgColor = typedArray.getColor(R.styleable.PraiseView_bg_color, Color.parseColor("#66ca78"));
        String appName = typedArray.getString(R.styleable.PraiseView_app_name);
        typedArray.recycle();

        long now = System.currentTimeMillis();
        long installTime = getFirstInstallTime(getContext());
        // 5 * 24 * 60 * 60 * 1000 is 432,000,000 ms, which still fits in an int, and it is
        // compared against a long difference. For example, an install 6 days ago gives
        // 518,400,000, which exceeds the limit, so the card is inflated.
        if ((now - installTime) > 5 * 24 * 60 * 60 * 1000) {
            // 超过5天加载布局
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("praise", Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("show", true)) {
                //dp 转 px
                int marginPx = (int) (getContext().getResources().getDisplayMetrics().density * 10 + 0.5f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = marginPx;
                // Inflating with a null root ignores the layout's own root parameters; the ones
                // built above are supplied by addView instead.
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_praise_view, null);
                addView(contentView, layoutParams);
                RadiusCardView radiusCardView = contentView.findViewById(R.id.radius_bg);
                if (radius != 0) {
                    radiusCardView.setAppRadius(radius);
                }
                contentView.findViewById(R.id.praise_bg).setBackgroundColor(bgColor);
                TextView tvName = contentView.findViewById(R.id.tv_name_tip);
                tvName.setText(appName + "的成长离不开您的支持与鼓励！");
                // The content view is now a child of this view, so findViewById on this view
                // reaches its buttons.
                findViewById(R.id.tv_reject).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences("praise", Context.MODE_PRIVATE);
                        // apply() persists the flag asynchronously. The constructor and onResume
                        // both read this flag, so the card stays hidden from then on.
                        sharedPreferences.edit().putBoolean("show", false).apply();
                        setVisibility(View.GONE);
                    }
                });

                findViewById(R.id.tv_go_market).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences("praise", Context.MODE_PRIVATE);
                        // The flag is cleared before the market launch, so the prompt does not
                        // come back even if the launch fails.
                        sharedPreferences.edit().putBoolean("show", false).apply();
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK lets startActivity work even when the view's context is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            // Reached when nothing can handle a market: URI.
                            Toast.makeText(getContext(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // GONE removes the empty layout from measurement, so it takes no space.
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

}
