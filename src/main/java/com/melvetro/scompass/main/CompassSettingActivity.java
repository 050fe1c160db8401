/*
 * Lets the user choose among three compass display styles, numbered 0, 1 and 2. On opening, the
 * saved style is read from MmkvStore under COMPASS_STYLE, defaulting to 0, and the matching button
 * is marked. Each button saves its number, re-marks the buttons, and posts a
 * CompassStyleChangeEvent carrying that number on the default EventBus, so other screens can react
 * without reopening.
 */
package com.melvetro.scompass.main;

import android.view.View;
import android.widget.Button;

import app.constants.AppConstants;
import app.util.MmkvStore;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;
import com.melvetro.scompass.event.CompassStyleChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class CompassSettingActivity extends BaseActivity {

    public Button diskRotateButton;
    public Button turnButton;
    public Button pointSouthButton;

    // style 1: turn, 2: point south, others: disk rotate
    private void updateStyleButtons(int style) {
        if (style == 1) {
            // window_open marks the selected style and window_close the other two, so exactly one
            // button is shown as selected.
            diskRotateButton.setBackgroundResource(R.drawable.window_close);
            turnButton.setBackgroundResource(R.drawable.window_open);
            pointSouthButton.setBackgroundResource(R.drawable.window_close);
        } else if (style == 2) {
            diskRotateButton.setBackgroundResource(R.drawable.window_close);
            turnButton.setBackgroundResource(R.drawable.window_close);
            pointSouthButton.setBackgroundResource(R.drawable.window_open);
        } else {
            diskRotateButton.setBackgroundResource(R.drawable.window_open);
            turnButton.setBackgroundResource(R.drawable.window_close);
            pointSouthButton.setBackgroundResource(R.drawable.window_close);
        }
    }

    @Override
    public void onViewInitialized() {
        diskRotateButton = findViewById(R.id.btn_disk_rotate);
        turnButton = findViewById(R.id.btn_turn);
        pointSouthButton = findViewById(R.id.btn_point_south);

        // An unknown or missing stored value falls into the last branch of updateStyleButtons and
        // shows disk rotate as selected.
        updateStyleButtons(MmkvStore.getInt(AppConstants.PrefKeys.COMPASS_STYLE, 0));

        diskRotateButton.setOnClickListener((v) -> {
            // The style is saved before the event is posted, so the stored value already matches
            // the one any subscriber receives.
            MmkvStore.putInt(AppConstants.PrefKeys.COMPASS_STYLE, 0);
            updateStyleButtons(0);
            CompassStyleChangeEvent event = new CompassStyleChangeEvent();
            event.style = 0;
            EventBus.getDefault().post(event);
        });

        turnButton.setOnClickListener((v) -> {
            MmkvStore.putInt(AppConstants.PrefKeys.COMPASS_STYLE, 1);
            updateStyleButtons(1);
            CompassStyleChangeEvent event = new CompassStyleChangeEvent();
            event.style = 1;
            EventBus.getDefault().post(event);
        });

        pointSouthButton.setOnClickListener((v) -> {
            MmkvStore.putInt(AppConstants.PrefKeys.COMPASS_STYLE, 2);
            updateStyleButtons(2);
            CompassStyleChangeEvent event = new CompassStyleChangeEvent();
            event.style = 2;
            EventBus.getDefault().post(event);
        });

        // Back goes through onBackPressed, so the activity's normal back handling applies, not a
        // direct finish.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public int provideContentView() {
        return R.layout.activity_new_setting;
    }
}
