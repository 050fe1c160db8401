/*
 * A help page whose content comes entirely from its layout: no data is requested, and the
 * help_back view finishes the activity.
 */
package com.melvetro.scompass.main;

import android.view.View;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;

/**
 * Usage help for the compass and its calibration, opened from the Me tab. Back closes it.
 */
public class HelpActivity extends BaseActivity {

    @Override
    public int provideContentView() {
        return R.layout.activity_help;
    }

    @Override
    public void onViewInitialized() {
        findViewById(R.id.help_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void performDataRequest() {
    }
}
